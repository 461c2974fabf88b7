/*
 * Gives typed access to seventeen views inside one inflated screen layout, among them two card
 * buttons, a scroll view, a nested toolbar with heading texts and several link texts. inflate
 * builds the tree from the layout resource and passes it to bind. bind resolves every child by id
 * in a fixed order and either returns a fully populated instance or throws, naming the first
 * missing view. Instances cannot change: each field is final and set once in the private
 * constructor, which only bind calls.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.solteren.cloudstorage.restoredata.R;
import com.google.android.material.card.MaterialCardView;

public final class PrePremiumBinding {

  /**
   * Private, so it is reached through getRoot; it is the very view handed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView animatedGif;

  @NonNull public final CardView btnStartPlan;

  @NonNull public final CardView btnWithAds;

  @NonNull public final LinearLayout buttons;

  /**
   * Declared as a MaterialCardView, whereas PremiumBinding types a field of the same name as
   * ImageView; each must match the view class in its own layout or the lookup throws
   * ClassCastException.
   */
  @NonNull public final MaterialCardView cardFeatureTable;

  /**
   * A ConstraintLayout found inside the tree by id, distinct from rootView; toolbar below is
   * another one.
   */
  @NonNull public final ConstraintLayout constraintLayout;

  @NonNull public final TextView getThemeNow;

  @NonNull public final ImageView ivBack;

  @NonNull public final LinearLayout llPrivacy;

  @NonNull public final ScrollView scroll;

  @NonNull public final ConstraintLayout toolbar;

  @NonNull public final TextView toolbarHeadingTv;

  @NonNull public final TextView toolbarSubHeading;

  @NonNull public final TextView tvCancelSub;

  @NonNull public final TextView tvGetOffer;

  @NonNull public final TextView tvGoogleTerm;

  @NonNull public final TextView tvPrivacyPolicy;

  private PrePremiumBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView animatedGif,
      @NonNull CardView btnStartPlan, @NonNull CardView btnWithAds, @NonNull LinearLayout buttons,
      @NonNull MaterialCardView cardFeatureTable, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView getThemeNow, @NonNull ImageView ivBack, @NonNull LinearLayout llPrivacy,
      @NonNull ScrollView scroll, @NonNull ConstraintLayout toolbar,
      @NonNull TextView toolbarHeadingTv, @NonNull TextView toolbarSubHeading,
      @NonNull TextView tvCancelSub, @NonNull TextView tvGetOffer, @NonNull TextView tvGoogleTerm,
      @NonNull TextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.animatedGif = animatedGif;
    this.btnStartPlan = btnStartPlan;
    this.btnWithAds = btnWithAds;
    this.buttons = buttons;
    this.cardFeatureTable = cardFeatureTable;
    this.constraintLayout = constraintLayout;
    this.getThemeNow = getThemeNow;
    this.ivBack = ivBack;
    this.llPrivacy = llPrivacy;
    this.scroll = scroll;
    this.toolbar = toolbar;
    this.toolbarHeadingTv = toolbarHeadingTv;
    this.toolbarSubHeading = toolbarSubHeading;
    this.tvCancelSub = tvCancelSub;
    this.tvGetOffer = tvGetOffer;
    this.tvGoogleTerm = tvGoogleTerm;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrePremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not create layout parameters from the root's layout_
    // attributes, and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrePremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops LayoutInflater from attaching, so the returned view is always the
    // inflated layout root and not the parent. Attaching, when asked for, is done by the addView
    // call below.
    View root = inflater.inflate(R.layout.activity_pre_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrePremiumBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first null, so the views after it are never
    // searched. If ivBack is absent, the seven lookups before it succeed, id is left as
    // R.id.ivBack, and the thrown message carries that id's resource name.
    missingId: {
      id = R.id.animated_gif;
      // The generic result is cast to the local's type on assignment, so a view of another class
      // carrying this id throws ClassCastException instead of yielding null.
      ImageView animatedGif = ViewBindings.findChildViewById(rootView, id);
      if (animatedGif == null) {
        break missingId;
      }

      id = R.id.btn_startPlan;
      CardView btnStartPlan = ViewBindings.findChildViewById(rootView, id);
      if (btnStartPlan == null) {
        break missingId;
      }

      id = R.id.btn_with_ads;
      CardView btnWithAds = ViewBindings.findChildViewById(rootView, id);
      if (btnWithAds == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.card_feature_table;
      MaterialCardView cardFeatureTable = ViewBindings.findChildViewById(rootView, id);
      if (cardFeatureTable == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.get_theme_now;
      TextView getThemeNow = ViewBindings.findChildViewById(rootView, id);
      if (getThemeNow == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_heading_tv;
      TextView toolbarHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeadingTv == null) {
        break missingId;
      }

      id = R.id.toolbar_sub_heading;
      TextView toolbarSubHeading = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubHeading == null) {
        break missingId;
      }

      id = R.id.tv_cancel_sub;
      TextView tvCancelSub = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSub == null) {
        break missingId;
      }

      id = R.id.tv_get_offer;
      TextView tvGetOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvGetOffer == null) {
        break missingId;
      }

      id = R.id.tv_google_term;
      TextView tvGoogleTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleTerm == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view. The cast fails with
      // ClassCastException if the inflated or supplied root is not a ConstraintLayout.
      return new PrePremiumBinding((ConstraintLayout) rootView, animatedGif, btnStartPlan,
          btnWithAds, buttons, cardFeatureTable, constraintLayout, getThemeNow, ivBack, llPrivacy,
          scroll, toolbar, toolbarHeadingTv, toolbarSubHeading, tvCancelSub, tvGetOffer,
          tvGoogleTerm, tvPrivacyPolicy);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
