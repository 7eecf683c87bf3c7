/*
 * Binds the favourites screen's layout, activity_show_favourites, to typed view fields: getRoot
 * gives the root LinearLayout, and the public fields give its children. inflate always goes
 * through bind, which looks every child up by id. bind either returns a binding with all of them
 * set or throws for the first one absent, so there is never a partly filled binding.
 */
package com.obrino.file.opener.ppt.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrino.file.opener.ppt.viewer.R;

public final class ActivityShowFavouritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView favPPTS;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView noDataLabel;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityShowFavouritesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView favPPTS,
      @NonNull FrameLayout frameLayout,
      @NonNull TextView noDataLabel,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.favPPTS = favPPTS;
    this.frameLayout = frameLayout;
    this.noDataLabel = noDataLabel;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_show_favourites, parent, false);
    if (attachToParent) {
      // Attaching is done here rather than by the inflater, so the returned root is the layout's
      // own view; parent must be non-null for this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowFavouritesBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets one throw at the end serve every lookup: each failed check breaks
    // out with id still naming the view it sought.
    missingId: {
      id = R.id.favPPTS;
      RecyclerView favPPTS = ViewBindings.findChildViewById(rootView, id);
      if (favPPTS == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.noDataLabel;
      TextView noDataLabel = ViewBindings.findChildViewById(rootView, id);
      if (noDataLabel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a LinearLayout for the cast
      // to pass.
      return new ActivityShowFavouritesBinding((LinearLayout) rootView, favPPTS, frameLayout,
          noDataLabel, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
