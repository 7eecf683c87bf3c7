/*
 * Binds the file-list screen's layout, activity_show_all_pptx, to typed view fields. inflate
 * builds the view tree and always hands it to bind, which fetches each child by id. bind
 * constructs the binding only when all of them are present; otherwise it throws, naming the first
 * absent id. The root is the LinearLayout that the layout starts with.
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

public final class ActivityShowAllPptxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final RecyclerView allPPTS;

  @NonNull
  public final TextView noDataLabel;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityShowAllPptxBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adView,
      @NonNull RecyclerView allPPTS,
      @NonNull TextView noDataLabel,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.adView = adView;
    this.allPPTS = allPPTS;
    this.noDataLabel = noDataLabel;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowAllPptxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowAllPptxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params during inflation; the view joins it
    // only through the addView below.
    View root = inflater.inflate(R.layout.activity_show_all_pptx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowAllPptxBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, adView first, so when several views are absent the message
    // names the earliest one.
    missingId: {
      id = R.id.adView;
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.allPPTS;
      RecyclerView allPPTS = ViewBindings.findChildViewById(rootView, id);
      if (allPPTS == null) {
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

      // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException.
      return new ActivityShowAllPptxBinding((LinearLayout) rootView, adView, allPPTS,
          noDataLabel, progressBar);
    }
    // Reaching here means some lookup returned null; it is reported as a NullPointerException
    // carrying the id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
