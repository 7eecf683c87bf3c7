/*
 * Holds typed references to the views of the view_favourites layout: a shaped image, an option
 * menu icon and a presentation title. inflate reads the layout and passes its root to bind. bind
 * finds each child by ID in a fixed order and either returns the holder or throws for the first
 * missing one.
 */
package com.obrino.file.opener.ppt.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.obrino.file.opener.ppt.viewer.R;

public final class ViewFavouritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ImageView optionMenu;

  @NonNull
  public final TextView presentationTitle;

  /**
   * Private, so bind is the only path to an instance, and only after every lookup succeeded.
   */
  private ViewFavouritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView image, @NonNull ImageView optionMenu,
      @NonNull TextView presentationTitle) {
    this.rootView = rootView;
    this.image = image;
    this.optionMenu = optionMenu;
    this.presentationTitle = presentationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout parameters from parent without attaching it;
    // attachment happens only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_favourites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFavouritesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image, optionMenu, presentationTitle. Each failure breaks here with id holding
    // that view's ID; for example, a missing title reports R.id.presentationTitle.
    missingId: {
      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.optionMenu;
      ImageView optionMenu = ViewBindings.findChildViewById(rootView, id);
      if (optionMenu == null) {
        break missingId;
      }

      id = R.id.presentationTitle;
      TextView presentationTitle = ViewBindings.findChildViewById(rootView, id);
      if (presentationTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new ViewFavouritesBinding((ConstraintLayout) rootView, image, optionMenu,
          presentationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
