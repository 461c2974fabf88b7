/*
 * Binds thirty-six views of one screen layout: twenty-one text views, four LinearLayouts, three
 * MaterialCardView cards, three images, two nested ConstraintLayouts, one CardView and two untyped
 * views. inflate creates the tree from the layout resource and delegates to bind, which checks
 * every id in the same order as the fields. It throws on the first absent view, so no field of a
 * returned instance is null. The private constructor stores each found view in a final field, and
 * getRoot exposes the ConstraintLayout root that a caller sets as content.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.solteren.cloudstorage.restoredata.R;
import com.google.android.material.card.MaterialCardView;

public final class PremiumBinding {

  /**
   * Private and final; the only way out is getRoot, which returns the same object bind received.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView animatedGif;

  @NonNull public final CardView btnStartPlan;

  /**
   * An ImageView here, even though the field with this name in PrePremiumBinding is a card. The
   * view under this id in this layout must be an ImageView, or bind throws ClassCastException.
   */
  @NonNull public final ImageView cardFeatureTable;

  /**
   * The three cards are separate references, and this class keeps no state linking them, so any
   * record of which one is chosen has to be held elsewhere.
   */
  @NonNull public final MaterialCardView cardMonthly;

  @NonNull public final MaterialCardView cardSixMonthly;

  @NonNull public final MaterialCardView cardYearly;

  @NonNull public final TextView charge1;

  @NonNull public final TextView charge2;

  @NonNull public final TextView charge3;

  @NonNull public final TextView getThemeNow;

  @NonNull public final ImageView ivBack;

  @NonNull public final LinearLayout ll6M;

  /**
   * Typed ConstraintLayout, not LinearLayout. Changing this view's class in the layout means
   * changing this type and its lookup in bind together.
   */
  @NonNull public final ConstraintLayout llContinue;

  @NonNull public final LinearLayout llM;

  @NonNull public final LinearLayout llPrivacy;

  @NonNull public final LinearLayout llY;

  @NonNull public final TextView monthly;

  @NonNull public final TextView sixmonth;

  @NonNull public final TextView textMonth;

  @NonNull public final TextView textSixmonth;

  @NonNull public final TextView textYearly;

  @NonNull public final ConstraintLayout toolbar;

  @NonNull public final TextView toolbarHeadingTv;

  @NonNull public final TextView toolbarSubHeading;

  @NonNull public final TextView trail;

  @NonNull public final TextView trail1;

  @NonNull public final TextView trail3;

  @NonNull public final TextView tvBottomContinue;

  @NonNull public final TextView tvCancelSub;

  @NonNull public final TextView tvContinue;

  @NonNull public final TextView tvGetOffer;

  @NonNull public final TextView tvGoogleTerm;

  @NonNull public final TextView tvPrivacyPolicy;

  /**
   * Typed as plain View, so the lookup accepts any view class under this id; view2 is the same.
   */
  @NonNull public final View view1;

  @NonNull public final View view2;

  @NonNull public final TextView yearly;

  /**
   * Parameter order must match the argument list at the end of bind exactly. Many neighbouring
   * parameters share the TextView type, so swapping trail1 and trail3 there, for example, still
   * compiles but binds each field to the other's view.
   */
  private PremiumBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView animatedGif,
      @NonNull CardView btnStartPlan, @NonNull ImageView cardFeatureTable,
      @NonNull MaterialCardView cardMonthly, @NonNull MaterialCardView cardSixMonthly,
      @NonNull MaterialCardView cardYearly, @NonNull TextView charge1, @NonNull TextView charge2,
      @NonNull TextView charge3, @NonNull TextView getThemeNow, @NonNull ImageView ivBack,
      @NonNull LinearLayout ll6M, @NonNull ConstraintLayout llContinue, @NonNull LinearLayout llM,
      @NonNull LinearLayout llPrivacy, @NonNull LinearLayout llY, @NonNull TextView monthly,
      @NonNull TextView sixmonth, @NonNull TextView textMonth, @NonNull TextView textSixmonth,
      @NonNull TextView textYearly, @NonNull ConstraintLayout toolbar,
      @NonNull TextView toolbarHeadingTv, @NonNull TextView toolbarSubHeading,
      @NonNull TextView trail, @NonNull TextView trail1, @NonNull TextView trail3,
      @NonNull TextView tvBottomContinue, @NonNull TextView tvCancelSub,
      @NonNull TextView tvContinue, @NonNull TextView tvGetOffer, @NonNull TextView tvGoogleTerm,
      @NonNull TextView tvPrivacyPolicy, @NonNull View view1, @NonNull View view2,
      @NonNull TextView yearly) {
    this.rootView = rootView;
    this.animatedGif = animatedGif;
    this.btnStartPlan = btnStartPlan;
    this.cardFeatureTable = cardFeatureTable;
    this.cardMonthly = cardMonthly;
    this.cardSixMonthly = cardSixMonthly;
    this.cardYearly = cardYearly;
    this.charge1 = charge1;
    this.charge2 = charge2;
    this.charge3 = charge3;
    this.getThemeNow = getThemeNow;
    this.ivBack = ivBack;
    this.ll6M = ll6M;
    this.llContinue = llContinue;
    this.llM = llM;
    this.llPrivacy = llPrivacy;
    this.llY = llY;
    this.monthly = monthly;
    this.sixmonth = sixmonth;
    this.textMonth = textMonth;
    this.textSixmonth = textSixmonth;
    this.textYearly = textYearly;
    this.toolbar = toolbar;
    this.toolbarHeadingTv = toolbarHeadingTv;
    this.toolbarSubHeading = toolbarSubHeading;
    this.trail = trail;
    this.trail1 = trail1;
    this.trail3 = trail3;
    this.tvBottomContinue = tvBottomContinue;
    this.tvCancelSub = tvCancelSub;
    this.tvContinue = tvContinue;
    this.tvGetOffer = tvGetOffer;
    this.tvGoogleTerm = tvGoogleTerm;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.view1 = view1;
    this.view2 = view2;
    this.yearly = yearly;
  }

  /**
   * Returns the root for setContentView or for adding to a container; it is the same view that was
   * passed to bind.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching, so the root
    // comes back detached and without layout parameters from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is fixed at false, so the returned view is the layout root even when a parent
    // is given; the parent then only shapes the layout parameters.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    if (attachToParent) {
      // Attaching after inflating keeps the return value as the inflated root; a null parent here
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed check jump to the error path with id set to the view that
    // was missing. A successful pass returns from inside the block and never reaches the code
    // after it.
    missingId: {
      id = R.id.animated_gif;
      // Searches beneath rootView for this id and returns null if nothing matches; the result is
      // cast to ImageView on assignment.
      ImageView animatedGif = ViewBindings.findChildViewById(rootView, id);
      if (animatedGif == null) {
        break missingId;
      }

      id = R.id.btn_startPlan;
      CardView btnStartPlan = ViewBindings.findChildViewById(rootView, id);
      if (btnStartPlan == null) {
        break missingId;
      }

      id = R.id.card_feature_table;
      ImageView cardFeatureTable = ViewBindings.findChildViewById(rootView, id);
      if (cardFeatureTable == null) {
        break missingId;
      }

      id = R.id.card_monthly;
      MaterialCardView cardMonthly = ViewBindings.findChildViewById(rootView, id);
      if (cardMonthly == null) {
        break missingId;
      }

      id = R.id.card_six_monthly;
      MaterialCardView cardSixMonthly = ViewBindings.findChildViewById(rootView, id);
      if (cardSixMonthly == null) {
        break missingId;
      }

      id = R.id.card_yearly;
      MaterialCardView cardYearly = ViewBindings.findChildViewById(rootView, id);
      if (cardYearly == null) {
        break missingId;
      }

      id = R.id.charge1;
      TextView charge1 = ViewBindings.findChildViewById(rootView, id);
      if (charge1 == null) {
        break missingId;
      }

      id = R.id.charge2;
      TextView charge2 = ViewBindings.findChildViewById(rootView, id);
      if (charge2 == null) {
        break missingId;
      }

      id = R.id.charge3;
      TextView charge3 = ViewBindings.findChildViewById(rootView, id);
      if (charge3 == null) {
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

      // Lookups continue strictly in this order. If a layout lacks both ll_6_m and tv_continue,
      // only ll_6_m is reported, because the later view is never searched.
      id = R.id.ll_6_m;
      LinearLayout ll6M = ViewBindings.findChildViewById(rootView, id);
      if (ll6M == null) {
        break missingId;
      }

      id = R.id.ll_continue;
      ConstraintLayout llContinue = ViewBindings.findChildViewById(rootView, id);
      if (llContinue == null) {
        break missingId;
      }

      id = R.id.ll_m;
      LinearLayout llM = ViewBindings.findChildViewById(rootView, id);
      if (llM == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_y;
      LinearLayout llY = ViewBindings.findChildViewById(rootView, id);
      if (llY == null) {
        break missingId;
      }

      id = R.id.monthly;
      TextView monthly = ViewBindings.findChildViewById(rootView, id);
      if (monthly == null) {
        break missingId;
      }

      id = R.id.sixmonth;
      TextView sixmonth = ViewBindings.findChildViewById(rootView, id);
      if (sixmonth == null) {
        break missingId;
      }

      id = R.id.text_month;
      TextView textMonth = ViewBindings.findChildViewById(rootView, id);
      if (textMonth == null) {
        break missingId;
      }

      id = R.id.text_sixmonth;
      TextView textSixmonth = ViewBindings.findChildViewById(rootView, id);
      if (textSixmonth == null) {
        break missingId;
      }

      id = R.id.text_yearly;
      TextView textYearly = ViewBindings.findChildViewById(rootView, id);
      if (textYearly == null) {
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

      id = R.id.trail;
      TextView trail = ViewBindings.findChildViewById(rootView, id);
      if (trail == null) {
        break missingId;
      }

      id = R.id.trail1;
      TextView trail1 = ViewBindings.findChildViewById(rootView, id);
      if (trail1 == null) {
        break missingId;
      }

      id = R.id.trail3;
      TextView trail3 = ViewBindings.findChildViewById(rootView, id);
      if (trail3 == null) {
        break missingId;
      }

      id = R.id.tv_bottom_continue;
      TextView tvBottomContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomContinue == null) {
        break missingId;
      }

      id = R.id.tv_cancel_sub;
      TextView tvCancelSub = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSub == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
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

      id = R.id.view1;
      // No cast narrower than View happens here, so this lookup can fail only by returning null.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.yearly;
      TextView yearly = ViewBindings.findChildViewById(rootView, id);
      if (yearly == null) {
        break missingId;
      }

      // Reached only after all thirty-six checks passed, so every argument is non-null. The root
      // cast throws ClassCastException if bind was handed a view whose class is not
      // ConstraintLayout.
      return new PremiumBinding((ConstraintLayout) rootView, animatedGif, btnStartPlan,
          cardFeatureTable, cardMonthly, cardSixMonthly, cardYearly, charge1, charge2, charge3,
          getThemeNow, ivBack, ll6M, llContinue, llM, llPrivacy, llY, monthly, sixmonth, textMonth,
          textSixmonth, textYearly, toolbar, toolbarHeadingTv, toolbarSubHeading, trail, trail1,
          trail3, tvBottomContinue, tvCancelSub, tvContinue, tvGetOffer, tvGoogleTerm,
          tvPrivacyPolicy, view1, view2, yearly);
    }
    // id still holds the last id assigned before the break, which belongs to the missing view.
    // getResourceName expands it to package:type/entry and throws Resources.NotFoundException for
    // an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException whose message names the resource, rather
    // than as a null field. For example, the message ends in id/yearly if every check but the last
    // succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
