/*
 * Looks up the home screen's views from the activity_main layout and holds them as typed fields.
 * Both inflate overloads end in bind, which finds each required child by id and throws as soon as
 * one is absent, so a built binding always has every field set. The root also serves as the drawer
 * field, so getRoot and drawer return the same DrawerLayout.
 */
package com.obrino.file.opener.ppt.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.obrino.file.opener.ppt.viewer.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button btnFavourite;

  @NonNull
  public final Button btnPptxFile;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final ImageView icMenu;

  @NonNull
  public final NavigationView navigationView;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull Button btnFavourite,
      @NonNull Button btnPptxFile,
      @NonNull DrawerLayout drawer,
      @NonNull ImageView icMenu,
      @NonNull NavigationView navigationView) {
    this.rootView = rootView;
    this.btnFavourite = btnFavourite;
    this.btnPptxFile = btnPptxFile;
    this.drawer = drawer;
    this.icMenu = icMenu;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding by hand makes inflate return the layout's own
    // root rather than parent. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the view that was not found, and control jumps past the return
    // to the throw below.
    missingId: {
      id = R.id.btnFavourite;
      Button btnFavourite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavourite == null) {
        break missingId;
      }

      id = R.id.btnPptxFile;
      Button btnPptxFile = ViewBindings.findChildViewById(rootView, id);
      if (btnPptxFile == null) {
        break missingId;
      }

      id = R.id.ic_menu;
      ImageView icMenu = ViewBindings.findChildViewById(rootView, id);
      if (icMenu == null) {
        break missingId;
      }

      id = R.id.navigation_View;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      // The root is cast to DrawerLayout and passed twice. A layout whose root is another view
      // type fails here with ClassCastException.
      return new ActivityMainBinding((DrawerLayout) rootView, btnFavourite, btnPptxFile,
          (DrawerLayout) rootView, icMenu, navigationView);
    }
    // The id is turned into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
