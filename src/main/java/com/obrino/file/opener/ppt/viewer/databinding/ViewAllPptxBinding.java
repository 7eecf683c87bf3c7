/*
 * Holds typed references to the views of the view_all_pptx layout: a file name, an image and an
 * option menu icon inside a ConstraintLayout root. inflate reads the layout and hands its root to
 * bind. bind looks up the three children in order and throws a NullPointerException naming the
 * first missing ID.
 */
package com.obrino.file.opener.ppt.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrino.file.opener.ppt.viewer.R;

public final class ViewAllPptxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView fileName;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView optionMenu;

  /**
   * Always the same object as rootView, because bind fills both from the root.
   */
  @NonNull
  public final ConstraintLayout recyclerViewLayout;

  private ViewAllPptxBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView fileName, @NonNull AppCompatImageView image,
      @NonNull AppCompatImageView optionMenu,
      @NonNull ConstraintLayout recyclerViewLayout) {
    this.rootView = rootView;
    this.fileName = fileName;
    this.image = image;
    this.optionMenu = optionMenu;
    this.recyclerViewLayout = recyclerViewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAllPptxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAllPptxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand so parent can provide layout parameters without being attached
    // when attachToParent is false; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_all_pptx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAllPptxBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id left at that view's ID; if file_name and image are found
    // but optionMenu is not, the error names R.id.optionMenu.
    missingId: {
      id = R.id.file_name;
      AppCompatTextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.optionMenu;
      AppCompatImageView optionMenu = ViewBindings.findChildViewById(rootView, id);
      if (optionMenu == null) {
        break missingId;
      }

      // There is no lookup here because findChildViewById searches only below rootView. This view
      // is the root itself, cast like the first constructor argument.
      ConstraintLayout recyclerViewLayout = (ConstraintLayout) rootView;

      return new ViewAllPptxBinding((ConstraintLayout) rootView, fileName, image, optionMenu,
          recyclerViewLayout);
    }
    // Reached only through a break, so id is always the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
