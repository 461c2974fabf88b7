/*
 * Holds direct references to the children of one inflated layout: a back image, a title text, a
 * web view and an app bar, all under a ConstraintLayout root. Both inflate overloads build the
 * view tree and pass it to bind, which looks up the four children in a fixed order and throws on
 * the first one that is absent, so a returned object always has every field set. Callers keep the
 * instance and use getRoot as the screen's content view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.solteren.cloudstorage.restoredata.R;
import com.google.android.material.appbar.AppBarLayout;

public final class CancelSubBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView btnBackPrivacy;

  @NonNull public final TextView headerTitle;

  @NonNull public final WebView mwebView;

  @NonNull public final AppBarLayout privacyPolicyToolbar;

  private CancelSubBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBackPrivacy,
      @NonNull TextView headerTitle, @NonNull WebView mwebView,
      @NonNull AppBarLayout privacyPolicyToolbar) {
    this.rootView = rootView;
    this.btnBackPrivacy = btnBackPrivacy;
    this.headerTitle = headerTitle;
    this.mwebView = mwebView;
    this.privacyPolicyToolbar = privacyPolicyToolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens in the addView below,
    // which throws NullPointerException when parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cancele_sub,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelSubBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id holding the view being sought and breaks out, so the code after
    // the block reports exactly that view. For example, if the back image is found but the title
    // is not, the error names header_title.
    missingId: {
      id = R.id.btn_back_privacy;
      ImageView btnBackPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnBackPrivacy == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.mwebView;
      WebView mwebView = ViewBindings.findChildViewById(rootView, id);
      if (mwebView == null) {
        break missingId;
      }

      id = R.id.privacy_policy_toolbar;
      AppBarLayout privacyPolicyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyToolbar == null) {
        break missingId;
      }

      return new CancelSubBinding((ConstraintLayout) rootView, btnBackPrivacy, headerTitle, mwebView,
          privacyPolicyToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
