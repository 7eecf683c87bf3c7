/*
 * Ties the views of the rename_dialogue layout to typed fields. inflate reads the layout into a
 * view tree and passes its root to bind. bind looks up each required child by ID and builds the
 * holder, or throws naming the first ID it could not find. Callers show getRoot as the dialog
 * content and use the fields for the cancel and OK cards, the edit text and the labels.
 */
package com.obrino.file.opener.ppt.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrino.file.opener.ppt.viewer.R;

public final class RenameDialogueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCancel;

  @NonNull
  public final CardView btnOK;

  @NonNull
  public final EditText etRename;

  @NonNull
  public final TextView openFavBtn;

  @NonNull
  public final TextView renameField;

  @NonNull
  public final TextView textYes;

  /**
   * Private, so an instance only comes from bind, after all six views have been found.
   */
  private RenameDialogueBinding(@NonNull ConstraintLayout rootView, @NonNull CardView btnCancel,
      @NonNull CardView btnOK, @NonNull EditText etRename, @NonNull TextView openFavBtn,
      @NonNull TextView renameField, @NonNull TextView textYes) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.etRename = etRename;
    this.openFavBtn = openFavBtn;
    this.renameField = renameField;
    this.textYes = textYes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenameDialogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenameDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand lets parent supply layout parameters during
    // inflation while attachment follows attachToParent; if attachToParent is true, parent must
    // not be null or addView fails.
    View root = inflater.inflate(R.layout.rename_dialogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenameDialogueBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the throw below with id still set to the view being sought; for
    // example, a missing btnOK leaves id equal to R.id.btnOK.
    missingId: {
      id = R.id.btnCancel;
      CardView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOK;
      CardView btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.etRename;
      EditText etRename = ViewBindings.findChildViewById(rootView, id);
      if (etRename == null) {
        break missingId;
      }

      id = R.id.openFavBtn;
      TextView openFavBtn = ViewBindings.findChildViewById(rootView, id);
      if (openFavBtn == null) {
        break missingId;
      }

      id = R.id.renameField;
      TextView renameField = ViewBindings.findChildViewById(rootView, id);
      if (renameField == null) {
        break missingId;
      }

      id = R.id.textYes;
      TextView textYes = ViewBindings.findChildViewById(rootView, id);
      if (textYes == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException, not the
      // missing-view error.
      return new RenameDialogueBinding((ConstraintLayout) rootView, btnCancel, btnOK, etRename,
          openFavBtn, renameField, textYes);
    }
    // The numeric ID is turned into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
