/*
 * Resolves data-binding lookups for a set of layouts through three independent tables: layout
 * resource id to a newly bound binding object, layout tag string to layout resource id, and
 * numeric binding-variable id to variable name. getDataBinder switches on the id and passes the
 * view and DataBindingComponent to the static bind method of the matching binding class, returning
 * null for ids it does not know. getLayoutId turns a tag such as "layout/activity_main_0" into the
 * same id constants getDataBinder switches on, so its result can be passed straight to
 * getDataBinder. convertBrIdToString reads a fixed static name array. The class holds no instance
 * state, and the only shared data is that array, built on first use.
 */
package android.databinding;

import android.view.View;

/**
 * Package-private, so only code in the android.databinding package can create or call it. Each
 * lookup method depends only on its arguments and static data. Two instances therefore behave
 * identically, and a caller can create a fresh instance or reuse one without any setup call.
 */
class DataBinderMapper {
  /**
   * The value 21 is a compile-time constant. Because the field is static final int with a literal
   * initializer, Java copies 21 into any class that reads it when that class is compiled. A change
   * here therefore reaches a reader only after that reader is rebuilt.
   */
  final static int TARGET_MIN_SDK = 21;
  /**
   * Sets nothing, since the class declares no instance fields; an instance is only a handle for
   * calling the lookup methods below.
   */
  public DataBinderMapper() {
  }
  /**
   * Builds the binding object for a view inflated from the layout identified by layoutId. The
   * switch picks the binding class whose layout constant equals layoutId and returns whatever that
   * class's static bind(view, bindingComponent) returns, passing both arguments through unchanged.
   * Nothing is cached in this method, so each call returns the result of a fresh bind call. An id
   * that matches no label, including the 0 that getLayoutId returns for unknown tags, reaches the
   * final return and yields null.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Every case label is a layout constant from an R class. Java requires switch labels to be
    // compile-time constants with no two equal, so this only compiles while the R.layout fields
    // are constant expressions and all ids listed here are distinct. Each case ends in return, so
    // nothing falls through. Label order has no effect, since the switch jumps straight to the
    // matching value. For example, layoutId equal to R.layout.activity_main runs only the
    // ActivityMainBinding.bind line.
    switch(layoutId) {
        // Binding class names are the layout file name in upper camel case with Binding appended:
        // activity_about_us becomes ActivityAboutUsBinding. The class usually lives in the
        // databinding subpackage of the same package as the R class that supplies the id;
        // view_default_tag near the end is the exception. Adding a layout here also needs a tag
        // case in getLayoutId, otherwise getLayoutId returns 0 for the new layout's tag and the
        // new case is never reached by tag.
        case com.peldetia.www.top6000.R.layout.activity_about_us:
          return com.peldetia.www.top6000.databinding.ActivityAboutUsBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_account_security:
          return com.peldetia.www.top6000.databinding.ActivityAccountSecurityBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_ad:
          return com.peldetia.www.top6000.databinding.ActivityAdBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_announce:
          return com.peldetia.www.top6000.databinding.ActivityAnnounceBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_announce_detail:
          return com.peldetia.www.top6000.databinding.ActivityAnnounceDetailBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_announce_sign_up:
          return com.peldetia.www.top6000.databinding.ActivityAnnounceSignUpBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_bill:
          return com.peldetia.www.top6000.databinding.ActivityBillBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_bwh_edit:
          return com.peldetia.www.top6000.databinding.ActivityBwhEditBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_cameraman:
          return com.peldetia.www.top6000.databinding.ActivityCameramanBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_check_image_quality:
          return com.peldetia.www.top6000.databinding.ActivityCheckImageQualityBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_check_locus:
          return com.peldetia.www.top6000.databinding.ActivityCheckLocusBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_comment:
          return com.peldetia.www.top6000.databinding.ActivityCommentBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_competition:
          return com.peldetia.www.top6000.databinding.ActivityCompetitionBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_competition_details:
          return com.peldetia.www.top6000.databinding.ActivityCompetitionDetailsBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_conversation:
          return com.peldetia.www.top6000.databinding.ActivityConversationBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_dynamic_message:
          return com.peldetia.www.top6000.databinding.ActivityDynamicMessageBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_edit_harvest_address:
          return com.peldetia.www.top6000.databinding.ActivityEditHarvestAddressBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_edit_self_info:
          return com.peldetia.www.top6000.databinding.ActivityEditSelfInfoBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_evaluation:
          return com.peldetia.www.top6000.databinding.ActivityEvaluationBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_exchange_top_gold:
          return com.peldetia.www.top6000.databinding.ActivityExchangeTopGoldBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_feedback:
          return com.peldetia.www.top6000.databinding.ActivityFeedbackBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_fragment:
          return com.peldetia.www.top6000.databinding.ActivityFragmentBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_guidance_picture:
          return com.peldetia.www.top6000.databinding.ActivityGuidancePictureBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_guide:
          return com.peldetia.www.top6000.databinding.ActivityGuideBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_image_bank:
          return com.peldetia.www.top6000.databinding.ActivityImageBankBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_image_card:
          return com.peldetia.www.top6000.databinding.ActivityImageCardBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_image_dynamic:
          return com.peldetia.www.top6000.databinding.ActivityImageDynamicBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_image_goods:
          return com.peldetia.www.top6000.databinding.ActivityImageGoodsBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_locus:
          return com.peldetia.www.top6000.databinding.ActivityLocusBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_login:
          return com.peldetia.www.top6000.databinding.ActivityLoginBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_magazine_comment:
          return com.peldetia.www.top6000.databinding.ActivityMagazineCommentBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_magazine_details:
          return com.peldetia.www.top6000.databinding.ActivityMagazineDetailsBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_main:
          return com.peldetia.www.top6000.databinding.ActivityMainBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_make_order:
          return com.peldetia.www.top6000.databinding.ActivityMakeOrderBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_mall:
          return com.peldetia.www.top6000.databinding.ActivityMallBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_model:
          return com.peldetia.www.top6000.databinding.ActivityModelBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_model_center:
          return com.peldetia.www.top6000.databinding.ActivityModelCenterBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_model_home:
          return com.peldetia.www.top6000.databinding.ActivityModelHomeBinding.bind(view, bindingComponent);
        // Digits in the layout name stay in place in the class name, so activity_model_home2
        // becomes ActivityModelHome2Binding. activity_model_home on the line above is a separate
        // layout with its own id and class, so the two labels never clash.
        case com.peldetia.www.top6000.R.layout.activity_model_home2:
          return com.peldetia.www.top6000.databinding.ActivityModelHome2Binding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_money_in:
          return com.peldetia.www.top6000.databinding.ActivityMoneyInBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_money_in_way:
          return com.peldetia.www.top6000.databinding.ActivityMoneyInWayBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_more_self_info:
          return com.peldetia.www.top6000.databinding.ActivityMoreSelfInfoBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_msg_center:
          return com.peldetia.www.top6000.databinding.ActivityMsgCenterBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_opus_big_picture:
          return com.peldetia.www.top6000.databinding.ActivityOpusBigPictureBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_order_detail:
          return com.peldetia.www.top6000.databinding.ActivityOrderDetailBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_pay_result:
          return com.peldetia.www.top6000.databinding.ActivityPayResultBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_private_message:
          return com.peldetia.www.top6000.databinding.ActivityPrivateMessageBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_publish_announce:
          return com.peldetia.www.top6000.databinding.ActivityPublishAnnounceBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_publish_dynamic:
          return com.peldetia.www.top6000.databinding.ActivityPublishDynamicBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_publish_opus:
          return com.peldetia.www.top6000.databinding.ActivityPublishOpusBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_publish_opus_completed:
          return com.peldetia.www.top6000.databinding.ActivityPublishOpusCompletedBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_register:
          return com.peldetia.www.top6000.databinding.ActivityRegisterBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_register_new:
          return com.peldetia.www.top6000.databinding.ActivityRegisterNewBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_registration:
          return com.peldetia.www.top6000.databinding.ActivityRegistrationBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_registration_info:
          return com.peldetia.www.top6000.databinding.ActivityRegistrationInfoBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_reset_account:
          return com.peldetia.www.top6000.databinding.ActivityResetAccountBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_reset_account2:
          return com.peldetia.www.top6000.databinding.ActivityResetAccount2Binding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_reset_pwd:
          return com.peldetia.www.top6000.databinding.ActivityResetPwdBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_reward:
          return com.peldetia.www.top6000.databinding.ActivityRewardBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_reward_user_list:
          return com.peldetia.www.top6000.databinding.ActivityRewardUserListBinding.bind(view, bindingComponent);
        case org.wb.frame.R.layout.activity_selected_picture:
          return org.wb.frame.databinding.ActivitySelectedPictureBinding.bind(view, bindingComponent);
        // The bg_picture variant is a distinct layout with its own id. Because the switch matches
        // exact int values, a layout whose name begins with activity_selected_picture cannot be
        // taken for that shorter name, as a string prefix match could.
        case org.wb.frame.R.layout.activity_selected_picture_bg_picture:
          return org.wb.frame.databinding.ActivitySelectedPictureBgPictureBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_self_announce:
          return com.peldetia.www.top6000.databinding.ActivitySelfAnnounceBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_self_dynamic:
          return com.peldetia.www.top6000.databinding.ActivitySelfDynamicBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_self_fans:
          return com.peldetia.www.top6000.databinding.ActivitySelfFansBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_self_favorite:
          return com.peldetia.www.top6000.databinding.ActivitySelfFavoriteBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_self_focus:
          return com.peldetia.www.top6000.databinding.ActivitySelfFocusBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_self_harvest_address:
          return com.peldetia.www.top6000.databinding.ActivitySelfHarvestAddressBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_self_order:
          return com.peldetia.www.top6000.databinding.ActivitySelfOrderBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_setting:
          return com.peldetia.www.top6000.databinding.ActivitySettingBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_settings_blacklist:
          return com.peldetia.www.top6000.databinding.ActivitySettingsBlacklistBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_settings_message_toggle:
          return com.peldetia.www.top6000.databinding.ActivitySettingsMessageToggleBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_shopping:
          return com.peldetia.www.top6000.databinding.ActivityShoppingBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_splash:
          return com.peldetia.www.top6000.databinding.ActivitySplashBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_subscription:
          return com.peldetia.www.top6000.databinding.ActivitySubscriptionBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_system_message:
          return com.peldetia.www.top6000.databinding.ActivitySystemMessageBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_test:
          return com.peldetia.www.top6000.databinding.ActivityTestBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_tour_create_order:
          return com.peldetia.www.top6000.databinding.ActivityTourCreateOrderBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_tour_details:
          return com.peldetia.www.top6000.databinding.ActivityTourDetailsBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_tour_order_details:
          return com.peldetia.www.top6000.databinding.ActivityTourOrderDetailsBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_tour_pay_order:
          return com.peldetia.www.top6000.databinding.ActivityTourPayOrderBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_user_card:
          return com.peldetia.www.top6000.databinding.ActivityUserCardBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_user_center:
          return com.peldetia.www.top6000.databinding.ActivityUserCenterBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_wallet:
          return com.peldetia.www.top6000.databinding.ActivityWalletBinding.bind(view, bindingComponent);
        // This layout, like the other org.wb.frame ones (loading_view and the picture selector),
        // takes both its id and its binding class from org.wb.frame rather than the application
        // package. Those ids must still differ from every other label here. getLayoutId returns
        // the same org.wb.frame ids for their tags, which keeps the two switches consistent.
        case org.wb.frame.R.layout.activity_web:
          return org.wb.frame.databinding.ActivityWebBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_who_sign_list:
          return com.peldetia.www.top6000.databinding.ActivityWhoSignListBinding.bind(view, bindingComponent);
        // Layouts that are not activities, such as these header and footer pieces and the
        // content_, fragment_, item_ and pop_ layouts below, go through the same table. The switch
        // does not tell what kind of screen part a layout is; it uses only the id.
        case com.peldetia.www.top6000.R.layout.announce_sign_up_foot:
          return com.peldetia.www.top6000.databinding.AnnounceSignUpFootBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.announce_sign_up_head:
          return com.peldetia.www.top6000.databinding.AnnounceSignUpHeadBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.content_dynamic_image:
          return com.peldetia.www.top6000.databinding.ContentDynamicImageBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.content_dynamic_unkown:
          return com.peldetia.www.top6000.databinding.ContentDynamicUnkownBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.content_dynamic_video:
          return com.peldetia.www.top6000.databinding.ContentDynamicVideoBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.content_dynamic_web:
          return com.peldetia.www.top6000.databinding.ContentDynamicWebBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.content_notvip_center:
          return com.peldetia.www.top6000.databinding.ContentNotvipCenterBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.content_vip_center:
          return com.peldetia.www.top6000.databinding.ContentVipCenterBinding.bind(view, bindingComponent);
        // This label sits after the content_ entries rather than among the other activity_ ones. A
        // switch selects by value, not position, so the placement changes nothing about which bind
        // is called. Its tag is matched in getLayoutId under hash label 675912371.
        case com.peldetia.www.top6000.R.layout.activity_vip_center:
          return com.peldetia.www.top6000.databinding.ActivityVipCenterBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.edit_publish_dynamic_info:
          return com.peldetia.www.top6000.databinding.EditPublishDynamicInfoBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.edit_publish_opus_info:
          return com.peldetia.www.top6000.databinding.EditPublishOpusInfoBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.fragment_auth:
          return com.peldetia.www.top6000.databinding.FragmentAuthBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.fragment_auth_pwd:
          return com.peldetia.www.top6000.databinding.FragmentAuthPwdBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.fragment_big_picture:
          return com.peldetia.www.top6000.databinding.FragmentBigPictureBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.fragment_fill_cameraman_info:
          return com.peldetia.www.top6000.databinding.FragmentFillCameramanInfoBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.fragment_fill_model_info:
          return com.peldetia.www.top6000.databinding.FragmentFillModelInfoBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.fragment_fill_user_info:
          return com.peldetia.www.top6000.databinding.FragmentFillUserInfoBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.fragment_model:
          return com.peldetia.www.top6000.databinding.FragmentModelBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.fragment_picture:
          return com.peldetia.www.top6000.databinding.FragmentPictureBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.fragment_reset_password:
          return com.peldetia.www.top6000.databinding.FragmentResetPasswordBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.fragment_role:
          return com.peldetia.www.top6000.databinding.FragmentRoleBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.fragment_self_favorite_list:
          return com.peldetia.www.top6000.databinding.FragmentSelfFavoriteListBinding.bind(view, bindingComponent);
        // fragment_show_big_pictures comes from org.wb.frame, while fragment_big_picture above is
        // an application layout. They have separate ids and separate binding classes, so the
        // similar names do not interact in this switch.
        case org.wb.frame.R.layout.fragment_show_big_pictures:
          return org.wb.frame.databinding.FragmentShowBigPicturesBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.fragment_tab1:
          return com.peldetia.www.top6000.databinding.FragmentTab1Binding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.fragment_tab2:
          return com.peldetia.www.top6000.databinding.FragmentTab2Binding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.fragment_tab3:
          return com.peldetia.www.top6000.databinding.FragmentTab3Binding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.fragment_tab4:
          return com.peldetia.www.top6000.databinding.FragmentTab4Binding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.fragment_tab4_head:
          return com.peldetia.www.top6000.databinding.FragmentTab4HeadBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.head_opus_info:
          return com.peldetia.www.top6000.databinding.HeadOpusInfoBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.head_wallet:
          return com.peldetia.www.top6000.databinding.HeadWalletBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_announce:
          return com.peldetia.www.top6000.databinding.ItemAnnounceBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_announce_sign_up:
          return com.peldetia.www.top6000.databinding.ItemAnnounceSignUpBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_announcement_join:
          return com.peldetia.www.top6000.databinding.ItemAnnouncementJoinBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_cameraman:
          return com.peldetia.www.top6000.databinding.ItemCameramanBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_competition:
          return com.peldetia.www.top6000.databinding.ItemCompetitionBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_dynamic:
          return com.peldetia.www.top6000.databinding.ItemDynamicBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_dynamic_comment:
          return com.peldetia.www.top6000.databinding.ItemDynamicCommentBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_dynamic_message:
          return com.peldetia.www.top6000.databinding.ItemDynamicMessageBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_fans_favorite:
          return com.peldetia.www.top6000.databinding.ItemFansFavoriteBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_find:
          return com.peldetia.www.top6000.databinding.ItemFindBinding.bind(view, bindingComponent);
        // The 0 in item_find_search_0 is part of the layout name, which gives
        // ItemFindSearch0Binding. It is not the _0 suffix carried by getLayoutId's tags, which is
        // why that tag reads layout/item_find_search_0_0.
        case com.peldetia.www.top6000.R.layout.item_find_search_0:
          return com.peldetia.www.top6000.databinding.ItemFindSearch0Binding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_find_search_1:
          return com.peldetia.www.top6000.databinding.ItemFindSearch1Binding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_fragment_self_favorite:
          return com.peldetia.www.top6000.databinding.ItemFragmentSelfFavoriteBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_goods:
          return com.peldetia.www.top6000.databinding.ItemGoodsBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_goods_car:
          return com.peldetia.www.top6000.databinding.ItemGoodsCarBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_goods_order:
          return com.peldetia.www.top6000.databinding.ItemGoodsOrderBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_goods_order2:
          return com.peldetia.www.top6000.databinding.ItemGoodsOrder2Binding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_goods_order_bottom:
          return com.peldetia.www.top6000.databinding.ItemGoodsOrderBottomBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_goods_order_head:
          return com.peldetia.www.top6000.databinding.ItemGoodsOrderHeadBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_locus:
          return com.peldetia.www.top6000.databinding.ItemLocusBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_magazine_detail_comment:
          return com.peldetia.www.top6000.databinding.ItemMagazineDetailCommentBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_magazine_detail_comment_more:
          return com.peldetia.www.top6000.databinding.ItemMagazineDetailCommentMoreBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_magazine_detail_comment_title:
          return com.peldetia.www.top6000.databinding.ItemMagazineDetailCommentTitleBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_magazine_detail_head:
          return com.peldetia.www.top6000.databinding.ItemMagazineDetailHeadBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_magazine_detail_paragraph:
          return com.peldetia.www.top6000.databinding.ItemMagazineDetailParagraphBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_magazine_detail_recommend:
          return com.peldetia.www.top6000.databinding.ItemMagazineDetailRecommendBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_magazine_detail_recommend_item:
          return com.peldetia.www.top6000.databinding.ItemMagazineDetailRecommendItemBinding.bind(view, bindingComponent);
        case org.wb.frame.R.layout.item_of_all_pictures:
          return org.wb.frame.databinding.ItemOfAllPicturesBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_opus:
          return com.peldetia.www.top6000.databinding.ItemOpusBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_opus_comment:
          return com.peldetia.www.top6000.databinding.ItemOpusCommentBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_opus_detail_praise:
          return com.peldetia.www.top6000.databinding.ItemOpusDetailPraiseBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_opus_tag:
          return com.peldetia.www.top6000.databinding.ItemOpusTagBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_order:
          return com.peldetia.www.top6000.databinding.ItemOrderBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_pictures:
          return com.peldetia.www.top6000.databinding.ItemPicturesBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_publish_opus:
          return com.peldetia.www.top6000.databinding.ItemPublishOpusBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_registration:
          return com.peldetia.www.top6000.databinding.ItemRegistrationBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_self_announce:
          return com.peldetia.www.top6000.databinding.ItemSelfAnnounceBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_system_message:
          return com.peldetia.www.top6000.databinding.ItemSystemMessageBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_test:
          return com.peldetia.www.top6000.databinding.ItemTestBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_text:
          return com.peldetia.www.top6000.databinding.ItemTextBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_view_stub:
          return com.peldetia.www.top6000.databinding.ItemViewStubBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_viprice_list:
          return com.peldetia.www.top6000.databinding.ItemVipriceListBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.list_item_dynamic:
          return com.peldetia.www.top6000.databinding.ListItemDynamicBinding.bind(view, bindingComponent);
        case org.wb.frame.R.layout.loading_view:
          return org.wb.frame.databinding.LoadingViewBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.model_recommended:
          return com.peldetia.www.top6000.databinding.ModelRecommendedBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.my_shipping_address:
          return com.peldetia.www.top6000.databinding.MyShippingAddressBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.order_info:
          return com.peldetia.www.top6000.databinding.OrderInfoBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.paging_list:
          return com.peldetia.www.top6000.databinding.PagingListBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.pop_dynamic_action:
          return com.peldetia.www.top6000.databinding.PopDynamicActionBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.pop_dynamic_menu_action:
          return com.peldetia.www.top6000.databinding.PopDynamicMenuActionBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.pop_pay_money:
          return com.peldetia.www.top6000.databinding.PopPayMoneyBinding.bind(view, bindingComponent);
        // Here the id is the application's R.layout.view_default_tag, while the binding class
        // comes from org.wb.frame.databinding. getLayoutId maps layout/view_default_tag_0 to that
        // same application constant. A tag lookup followed by this method therefore reaches this
        // case and returns the org.wb.frame binding.
        case com.peldetia.www.top6000.R.layout.view_default_tag:
          return org.wb.frame.databinding.ViewDefaultTagBinding.bind(view, bindingComponent);
    }
    // Reached when no case matches. Callers get null rather than an exception, so code that
    // dereferences the result without a check fails with NullPointerException. Android resource
    // ids are never 0, so the 0 that getLayoutId returns for a null or unknown tag always ends at
    // this line.
    return null;
  }
  /**
   * The overload that takes the layout as an array of views ignores both the array and layoutId.
   * It returns null for every input, including a null or empty array, so no layout can be bound
   * through this path.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }
  /**
   * Converts a layout tag of the form layout/<layout name>_0 into the layout resource id used by
   * getDataBinder. It first rejects null, then switches on the tag's hash code to narrow the
   * candidates to one case, and inside that case confirms the tag with equals before returning the
   * id. A tag that fails either step, such as one with a different suffix or an unlisted layout,
   * leaves the switch and gets 0. Example: layout/activity_main_0 hashes to 423753077, equals
   * succeeds, and R.layout.activity_main is returned.
   */
  int getLayoutId(String tag) {
    // The null check has to come before hashCode, which would throw NullPointerException on a null
    // tag. A null tag returns 0, the same as an unknown one, so callers cannot tell the two apart
    // from the result.
    if (tag == null) {
      return 0;
    }
    // The Java language defines String.hashCode as s[0]*31^(n-1) + ... + s[n-1], computed in int
    // arithmetic that wraps on overflow. The value is therefore the same on every runtime and can
    // be compiled into the case labels below. The wrap-around is why many labels are negative:
    // tags this long push the sum past Integer.MAX_VALUE.
    final int code = tag.hashCode();
    // The labels are largely in ascending numeric order, but order does not affect lookup. What
    // matters is that each tag string's hash equals the label it sits under. Changing a tag string
    // means recomputing its label with String.hashCode, or the case can never be entered.
    switch(code) {
      // Every case body follows one pattern: compare the full tag with equals, return its id on a
      // match, otherwise break. The label alone cannot be trusted because different strings can
      // share a hash. Any other tag that happened to hash to -2136485742 would enter this block,
      // fail the equals test and end at the final return 0.
      case -2136485742: {
        if(tag.equals("layout/item_opus_tag_0")) {
          return com.peldetia.www.top6000.R.layout.item_opus_tag;
        }
        // break leaves the switch, not the method, so control goes on to the final return 0.
        // Without it, execution would fall into the next case body and compare the tag against
        // strings with other hashes. Those comparisons cannot match, but every later one would
        // run.
        break;
      }
      case -2127979439: {
        if(tag.equals("layout/item_dynamic_message_0")) {
          return com.peldetia.www.top6000.R.layout.item_dynamic_message;
        }
        break;
      }
      case -2118842242: {
        if(tag.equals("layout/activity_reward_user_list_0")) {
          return com.peldetia.www.top6000.R.layout.activity_reward_user_list;
        }
        break;
      }
      case -2106591461: {
        if(tag.equals("layout/activity_cameraman_0")) {
          return com.peldetia.www.top6000.R.layout.activity_cameraman;
        }
        break;
      }
      case -2038303952: {
        if(tag.equals("layout/activity_money_in_way_0")) {
          return com.peldetia.www.top6000.R.layout.activity_money_in_way;
        }
        break;
      }
      case -2030980497: {
        if(tag.equals("layout/item_goods_order_0")) {
          return com.peldetia.www.top6000.R.layout.item_goods_order;
        }
        break;
      }
      case -1981692800: {
        if(tag.equals("layout/activity_money_in_0")) {
          return com.peldetia.www.top6000.R.layout.activity_money_in;
        }
        break;
      }
      case -1950886457: {
        if(tag.equals("layout/fragment_fill_model_info_0")) {
          return com.peldetia.www.top6000.R.layout.fragment_fill_model_info;
        }
        break;
      }
      case -1926792539: {
        if(tag.equals("layout/activity_announce_0")) {
          return com.peldetia.www.top6000.R.layout.activity_announce;
        }
        break;
      }
      case -1909102155: {
        if(tag.equals("layout/order_info_0")) {
          return com.peldetia.www.top6000.R.layout.order_info;
        }
        break;
      }
      case -1874043815: {
        if(tag.equals("layout/activity_self_fans_0")) {
          return com.peldetia.www.top6000.R.layout.activity_self_fans;
        }
        break;
      }
      case -1870053727: {
        if(tag.equals("layout/activity_self_focus_0")) {
          return com.peldetia.www.top6000.R.layout.activity_self_focus;
        }
        break;
      }
      case -1854660577: {
        // The tag is the layout name between the layout/ prefix and the _0 suffix, so
        // activity_ad_0 names layout activity_ad. The returned constant is exactly the label
        // getDataBinder uses for ActivityAdBinding.
        if(tag.equals("layout/activity_ad_0")) {
          return com.peldetia.www.top6000.R.layout.activity_ad;
        }
        break;
      }
      case -1709449219: {
        if(tag.equals("layout/item_goods_order_bottom_0")) {
          return com.peldetia.www.top6000.R.layout.item_goods_order_bottom;
        }
        break;
      }
      case -1681598863: {
        if(tag.equals("layout/item_find_0")) {
          return com.peldetia.www.top6000.R.layout.item_find;
        }
        break;
      }
      case -1680248528: {
        if(tag.equals("layout/activity_magazine_comment_0")) {
          return com.peldetia.www.top6000.R.layout.activity_magazine_comment;
        }
        break;
      }
      case -1662294456: {
        if(tag.equals("layout/activity_self_dynamic_0")) {
          return com.peldetia.www.top6000.R.layout.activity_self_dynamic;
        }
        break;
      }
      // Like loading_view and the picture selector layouts, this tag maps to an org.wb.frame id. That is
      // the same value the matching library case in getDataBinder switches on.
      case -1639551398: {
        if(tag.equals("layout/activity_web_0")) {
          return org.wb.frame.R.layout.activity_web;
        }
        break;
      }
      case -1622749155: {
        if(tag.equals("layout/fragment_show_big_pictures_0")) {
          return org.wb.frame.R.layout.fragment_show_big_pictures;
        }
        break;
      }
      case -1612202393: {
        if(tag.equals("layout/activity_model_center_0")) {
          return com.peldetia.www.top6000.R.layout.activity_model_center;
        }
        break;
      }
      case -1604513151: {
        if(tag.equals("layout/fragment_fill_user_info_0")) {
          return com.peldetia.www.top6000.R.layout.fragment_fill_user_info;
        }
        break;
      }
      case -1595445679: {
        if(tag.equals("layout/model_recommended_0")) {
          return com.peldetia.www.top6000.R.layout.model_recommended;
        }
        break;
      }
      case -1583553623: {
        // The two item_find_search tags differ only in the third character from the end, '0'
        // versus '1'. By the hashCode formula their hashes therefore differ by 1 * 31^2 = 961:
        // -1583553623 + 961 = -1583552662, the label of the next case. Similar names land on
        // nearby but distinct labels, and equals still separates them.
        if(tag.equals("layout/item_find_search_0_0")) {
          return com.peldetia.www.top6000.R.layout.item_find_search_0;
        }
        break;
      }
      case -1583552662: {
        if(tag.equals("layout/item_find_search_1_0")) {
          return com.peldetia.www.top6000.R.layout.item_find_search_1;
        }
        break;
      }
      case -1579284858: {
        if(tag.equals("layout/item_magazine_detail_comment_0")) {
          return com.peldetia.www.top6000.R.layout.item_magazine_detail_comment;
        }
        break;
      }
      case -1498794557: {
        if(tag.equals("layout/activity_reset_account_0")) {
          return com.peldetia.www.top6000.R.layout.activity_reset_account;
        }
        break;
      }
      case -1478038836: {
        if(tag.equals("layout/activity_fragment_0")) {
          return com.peldetia.www.top6000.R.layout.activity_fragment;
        }
        break;
      }
      case -1471002777: {
        if(tag.equals("layout/activity_self_harvest_address_0")) {
          return com.peldetia.www.top6000.R.layout.activity_self_harvest_address;
        }
        break;
      }
      case -1462384427: {
        if(tag.equals("layout/activity_publish_announce_0")) {
          return com.peldetia.www.top6000.R.layout.activity_publish_announce;
        }
        break;
      }
      case -1417248905: {
        if(tag.equals("layout/item_opus_0")) {
          return com.peldetia.www.top6000.R.layout.item_opus;
        }
        break;
      }
      case -1398886442: {
        if(tag.equals("layout/activity_setting_0")) {
          return com.peldetia.www.top6000.R.layout.activity_setting;
        }
        break;
      }
      case -1397733050: {
        if(tag.equals("layout/item_self_announce_0")) {
          return com.peldetia.www.top6000.R.layout.item_self_announce;
        }
        break;
      }
      case -1381862716: {
        if(tag.equals("layout/head_wallet_0")) {
          return com.peldetia.www.top6000.R.layout.head_wallet;
        }
        break;
      }
      case -1359120372: {
        if(tag.equals("layout/activity_tour_pay_order_0")) {
          return com.peldetia.www.top6000.R.layout.activity_tour_pay_order;
        }
        break;
      }
      case -1339687572: {
        if(tag.equals("layout/activity_exchange_top_gold_0")) {
          return com.peldetia.www.top6000.R.layout.activity_exchange_top_gold;
        }
        break;
      }
      case -1333126227: {
        if(tag.equals("layout/activity_announce_detail_0")) {
          return com.peldetia.www.top6000.R.layout.activity_announce_detail;
        }
        break;
      }
      case -1310645437: {
        if(tag.equals("layout/fragment_auth_0")) {
          return com.peldetia.www.top6000.R.layout.fragment_auth;
        }
        break;
      }
      case -1284320502: {
        // item_test and item_text differ in one character, 's' (115) versus 'x' (120), followed by
        // three more characters (t, _, 0). Their hashes therefore differ by 5 * 31^3 = 148955:
        // -1284320502 + 148955 = -1284171547, the next label. Each tag still needs its own equals
        // check to confirm the match.
        if(tag.equals("layout/item_test_0")) {
          return com.peldetia.www.top6000.R.layout.item_test;
        }
        break;
      }
      case -1284171547: {
        if(tag.equals("layout/item_text_0")) {
          return com.peldetia.www.top6000.R.layout.item_text;
        }
        break;
      }
      case -1272292296: {
        if(tag.equals("layout/view_default_tag_0")) {
          // Returns the application's constant, which is the one getDataBinder pairs with the
          // org.wb.frame ViewDefaultTagBinding class.
          return com.peldetia.www.top6000.R.layout.view_default_tag;
        }
        break;
      }
      case -1228769473: {
        if(tag.equals("layout/edit_publish_opus_info_0")) {
          return com.peldetia.www.top6000.R.layout.edit_publish_opus_info;
        }
        break;
      }
      case -1223192998: {
        if(tag.equals("layout/pop_dynamic_action_0")) {
          return com.peldetia.www.top6000.R.layout.pop_dynamic_action;
        }
        break;
      }
      case -1221009726: {
        if(tag.equals("layout/activity_self_announce_0")) {
          return com.peldetia.www.top6000.R.layout.activity_self_announce;
        }
        break;
      }
      case -1200384575: {
        if(tag.equals("layout/content_dynamic_video_0")) {
          return com.peldetia.www.top6000.R.layout.content_dynamic_video;
        }
        break;
      }
      case -1122806810: {
        if(tag.equals("layout/fragment_reset_password_0")) {
          return com.peldetia.www.top6000.R.layout.fragment_reset_password;
        }
        break;
      }
      case -1089748207: {
        if(tag.equals("layout/activity_private_message_0")) {
          return com.peldetia.www.top6000.R.layout.activity_private_message;
        }
        break;
      }
      case -1063484199: {
        if(tag.equals("layout/activity_subscription_0")) {
          return com.peldetia.www.top6000.R.layout.activity_subscription;
        }
        break;
      }
      case -1026600277: {
        if(tag.equals("layout/activity_reward_0")) {
          return com.peldetia.www.top6000.R.layout.activity_reward;
        }
        break;
      }
      case -980066127: {
        if(tag.equals("layout/activity_model_home_0")) {
          return com.peldetia.www.top6000.R.layout.activity_model_home;
        }
        break;
      }
      case -970374241: {
        if(tag.equals("layout/item_cameraman_0")) {
          return com.peldetia.www.top6000.R.layout.item_cameraman;
        }
        break;
      }
      case -956050014: {
        if(tag.equals("layout/my_shipping_address_0")) {
          return com.peldetia.www.top6000.R.layout.my_shipping_address;
        }
        break;
      }
      case -946899926: {
        if(tag.equals("layout/activity_check_image_quality_0")) {
          return com.peldetia.www.top6000.R.layout.activity_check_image_quality;
        }
        break;
      }
      case -943881960: {
        if(tag.equals("layout/item_order_0")) {
          return com.peldetia.www.top6000.R.layout.item_order;
        }
        break;
      }
      case -939129905: {
        if(tag.equals("layout/activity_selected_picture_bg_picture_0")) {
          // This tag's id comes from org.wb.frame.R. The separate tag
          // layout/activity_selected_picture_0, under label 2009931350, returns the other selector
          // id. The two strings share a prefix, but hashCode weighs every character and the
          // length, so their labels lie far apart.
          return org.wb.frame.R.layout.activity_selected_picture_bg_picture;
        }
        break;
      }
      case -925568347: {
        if(tag.equals("layout/activity_edit_harvest_address_0")) {
          return com.peldetia.www.top6000.R.layout.activity_edit_harvest_address;
        }
        break;
      }
      case -854658569: {
        if(tag.equals("layout/activity_publish_opus_completed_0")) {
          return com.peldetia.www.top6000.R.layout.activity_publish_opus_completed;
        }
        break;
      }
      case -838515391: {
        if(tag.equals("layout/fragment_auth_pwd_0")) {
          return com.peldetia.www.top6000.R.layout.fragment_auth_pwd;
        }
        break;
      }
      case -829732207: {
        if(tag.equals("layout/fragment_role_0")) {
          return com.peldetia.www.top6000.R.layout.fragment_role;
        }
        break;
      }
      case -805132464: {
        if(tag.equals("layout/content_notvip_center_0")) {
          return com.peldetia.www.top6000.R.layout.content_notvip_center;
        }
        break;
      }
      case -785751081: {
        // fragment_tab1 to fragment_tab4 differ only in the digit, again third from the end, so
        // consecutive labels step by 961: -785751081, -785750120, -785749159, -785748198. A
        // fragment_tab5 tag would hash to -785747237 and would need its own case with an equals
        // check like these.
        if(tag.equals("layout/fragment_tab1_0")) {
          return com.peldetia.www.top6000.R.layout.fragment_tab1;
        }
        break;
      }
      case -785750120: {
        if(tag.equals("layout/fragment_tab2_0")) {
          return com.peldetia.www.top6000.R.layout.fragment_tab2;
        }
        break;
      }
      case -785749159: {
        if(tag.equals("layout/fragment_tab3_0")) {
          return com.peldetia.www.top6000.R.layout.fragment_tab3;
        }
        break;
      }
      case -785748198: {
        if(tag.equals("layout/fragment_tab4_0")) {
          return com.peldetia.www.top6000.R.layout.fragment_tab4;
        }
        break;
      }
      case -755460837: {
        if(tag.equals("layout/item_magazine_detail_head_0")) {
          return com.peldetia.www.top6000.R.layout.item_magazine_detail_head;
        }
        break;
      }
      case -726363164: {
        if(tag.equals("layout/activity_shopping_0")) {
          return com.peldetia.www.top6000.R.layout.activity_shopping;
        }
        break;
      }
      case -717806238: {
        if(tag.equals("layout/item_opus_detail_praise_0")) {
          return com.peldetia.www.top6000.R.layout.item_opus_detail_praise;
        }
        break;
      }
      case -717566746: {
        if(tag.equals("layout/activity_tour_order_details_0")) {
          return com.peldetia.www.top6000.R.layout.activity_tour_order_details;
        }
        break;
      }
      case -592202644: {
        if(tag.equals("layout/item_announcement_join_0")) {
          return com.peldetia.www.top6000.R.layout.item_announcement_join;
        }
        break;
      }
      case -564752622: {
        if(tag.equals("layout/activity_bwh_edit_0")) {
          return com.peldetia.www.top6000.R.layout.activity_bwh_edit;
        }
        break;
      }
      case -508816822: {
        if(tag.equals("layout/activity_user_card_0")) {
          return com.peldetia.www.top6000.R.layout.activity_user_card;
        }
        break;
      }
      case -462664459: {
        if(tag.equals("layout/activity_wallet_0")) {
          return com.peldetia.www.top6000.R.layout.activity_wallet;
        }
        break;
      }
      case -427301796: {
        if(tag.equals("layout/activity_image_bank_0")) {
          return com.peldetia.www.top6000.R.layout.activity_image_bank;
        }
        break;
      }
      case -398560208: {
        if(tag.equals("layout/activity_image_card_0")) {
          return com.peldetia.www.top6000.R.layout.activity_image_card;
        }
        break;
      }
      case -317320605: {
        if(tag.equals("layout/activity_model_home2_0")) {
          return com.peldetia.www.top6000.R.layout.activity_model_home2;
        }
        break;
      }
      case -315771565: {
        if(tag.equals("layout/activity_reset_pwd_0")) {
          return com.peldetia.www.top6000.R.layout.activity_reset_pwd;
        }
        break;
      }
      case -265716232: {
        if(tag.equals("layout/activity_evaluation_0")) {
          return com.peldetia.www.top6000.R.layout.activity_evaluation;
        }
        break;
      }
      case -253374094: {
        if(tag.equals("layout/announce_sign_up_foot_0")) {
          return com.peldetia.www.top6000.R.layout.announce_sign_up_foot;
        }
        break;
      }
      case -240563932: {
        if(tag.equals("layout/activity_locus_0")) {
          return com.peldetia.www.top6000.R.layout.activity_locus;
        }
        break;
      }
      case -237232145: {
        if(tag.equals("layout/activity_login_0")) {
          return com.peldetia.www.top6000.R.layout.activity_login;
        }
        break;
      }
      case -206318910: {
        if(tag.equals("layout/activity_guide_0")) {
          return com.peldetia.www.top6000.R.layout.activity_guide;
        }
        break;
      }
      case -205783452: {
        if(tag.equals("layout/announce_sign_up_head_0")) {
          return com.peldetia.www.top6000.R.layout.announce_sign_up_head;
        }
        break;
      }
      case -191141873: {
        if(tag.equals("layout/activity_user_center_0")) {
          return com.peldetia.www.top6000.R.layout.activity_user_center;
        }
        break;
      }
      case -178471839: {
        if(tag.equals("layout/activity_image_dynamic_0")) {
          return com.peldetia.www.top6000.R.layout.activity_image_dynamic;
        }
        break;
      }
      case -122828763: {
        if(tag.equals("layout/activity_comment_0")) {
          return com.peldetia.www.top6000.R.layout.activity_comment;
        }
        break;
      }
      case -101819920: {
        if(tag.equals("layout/fragment_model_0")) {
          return com.peldetia.www.top6000.R.layout.fragment_model;
        }
        break;
      }
      case -86174097: {
        if(tag.equals("layout/item_system_message_0")) {
          return com.peldetia.www.top6000.R.layout.item_system_message;
        }
        break;
      }
      case -7728844: {
        if(tag.equals("layout/pop_dynamic_menu_action_0")) {
          return com.peldetia.www.top6000.R.layout.pop_dynamic_menu_action;
        }
        break;
      }
      case 9815807: {
        if(tag.equals("layout/item_viprice_list_0")) {
          return com.peldetia.www.top6000.R.layout.item_viprice_list;
        }
        break;
      }
      case 12316568: {
        if(tag.equals("layout/activity_tour_create_order_0")) {
          return com.peldetia.www.top6000.R.layout.activity_tour_create_order;
        }
        break;
      }
      case 52418128: {
        if(tag.equals("layout/content_dynamic_unkown_0")) {
          return com.peldetia.www.top6000.R.layout.content_dynamic_unkown;
        }
        break;
      }
      case 76562174: {
        if(tag.equals("layout/loading_view_0")) {
          return org.wb.frame.R.layout.loading_view;
        }
        break;
      }
      case 76596927: {
        if(tag.equals("layout/activity_conversation_0")) {
          return com.peldetia.www.top6000.R.layout.activity_conversation;
        }
        break;
      }
      case 116308035: {
        if(tag.equals("layout/activity_bill_0")) {
          return com.peldetia.www.top6000.R.layout.activity_bill;
        }
        break;
      }
      case 131034581: {
        if(tag.equals("layout/activity_publish_dynamic_0")) {
          return com.peldetia.www.top6000.R.layout.activity_publish_dynamic;
        }
        break;
      }
      case 140134480: {
        if(tag.equals("layout/activity_pay_result_0")) {
          return com.peldetia.www.top6000.R.layout.activity_pay_result;
        }
        break;
      }
      case 151240370: {
        if(tag.equals("layout/item_goods_order_head_0")) {
          return com.peldetia.www.top6000.R.layout.item_goods_order_head;
        }
        break;
      }
      case 182641144: {
        if(tag.equals("layout/activity_image_goods_0")) {
          return com.peldetia.www.top6000.R.layout.activity_image_goods;
        }
        break;
      }
      case 199410381: {
        if(tag.equals("layout/activity_dynamic_message_0")) {
          return com.peldetia.www.top6000.R.layout.activity_dynamic_message;
        }
        break;
      }
      case 200031729: {
        if(tag.equals("layout/item_magazine_detail_recommend_item_0")) {
          return com.peldetia.www.top6000.R.layout.item_magazine_detail_recommend_item;
        }
        break;
      }
      case 201269509: {
        if(tag.equals("layout/activity_competition_0")) {
          return com.peldetia.www.top6000.R.layout.activity_competition;
        }
        break;
      }
      case 230607549: {
        if(tag.equals("layout/paging_list_0")) {
          return com.peldetia.www.top6000.R.layout.paging_list;
        }
        break;
      }
      case 235695623: {
        if(tag.equals("layout/pop_pay_money_0")) {
          return com.peldetia.www.top6000.R.layout.pop_pay_money;
        }
        break;
      }
      case 238844609: {
        if(tag.equals("layout/activity_feedback_0")) {
          return com.peldetia.www.top6000.R.layout.activity_feedback;
        }
        break;
      }
      case 258765473: {
        if(tag.equals("layout/content_dynamic_image_0")) {
          return com.peldetia.www.top6000.R.layout.content_dynamic_image;
        }
        break;
      }
      case 303459965: {
        if(tag.equals("layout/activity_settings_blacklist_0")) {
          return com.peldetia.www.top6000.R.layout.activity_settings_blacklist;
        }
        break;
      }
      case 305459528: {
        if(tag.equals("layout/activity_competition_details_0")) {
          return com.peldetia.www.top6000.R.layout.activity_competition_details;
        }
        break;
      }
      case 372637251: {
        if(tag.equals("layout/activity_announce_sign_up_0")) {
          return com.peldetia.www.top6000.R.layout.activity_announce_sign_up;
        }
        break;
      }
      case 423753077: {
        // activity_main and activity_mall differ in two characters. 'i' to 'l' adds 3 at weight
        // 31^3, and 'n' to 'l' subtracts 2 at weight 31^2. The hashes therefore differ by 3*29791
        // - 2*961 = 87451, and 423753077 + 87451 = 423840528, the next label. Short, similar tags
        // thus still get separate cases.
        if(tag.equals("layout/activity_main_0")) {
          return com.peldetia.www.top6000.R.layout.activity_main;
        }
        break;
      }
      case 423840528: {
        if(tag.equals("layout/activity_mall_0")) {
          return com.peldetia.www.top6000.R.layout.activity_mall;
        }
        break;
      }
      case 470265632: {
        if(tag.equals("layout/item_goods_0")) {
          return com.peldetia.www.top6000.R.layout.item_goods;
        }
        break;
      }
      case 487704773: {
        if(tag.equals("layout/item_of_all_pictures_0")) {
          return org.wb.frame.R.layout.item_of_all_pictures;
        }
        break;
      }
      case 493145039: {
        if(tag.equals("layout/activity_msg_center_0")) {
          return com.peldetia.www.top6000.R.layout.activity_msg_center;
        }
        break;
      }
      case 539911647: {
        if(tag.equals("layout/item_magazine_detail_comment_title_0")) {
          return com.peldetia.www.top6000.R.layout.item_magazine_detail_comment_title;
        }
        break;
      }
      case 602240936: {
        if(tag.equals("layout/item_locus_0")) {
          return com.peldetia.www.top6000.R.layout.item_locus;
        }
        break;
      }
      case 628154894: {
        if(tag.equals("layout/activity_test_0")) {
          return com.peldetia.www.top6000.R.layout.activity_test;
        }
        break;
      }
      case 647379887: {
        if(tag.equals("layout/activity_model_0")) {
          return com.peldetia.www.top6000.R.layout.activity_model;
        }
        break;
      }
      case 781967249: {
        // activity_reset_account2 is one character longer than activity_reset_account, which
        // multiplies the whole prefix's contribution by another 31. Its label 781967249 therefore
        // has no simple relation to the shorter tag's -1498794557. Tags are matched only as whole
        // strings, never by prefix.
        if(tag.equals("layout/activity_reset_account2_0")) {
          return com.peldetia.www.top6000.R.layout.activity_reset_account2;
        }
        break;
      }
      case 786076469: {
        if(tag.equals("layout/activity_self_favorite_0")) {
          return com.peldetia.www.top6000.R.layout.activity_self_favorite;
        }
        break;
      }
      case 796245911: {
        if(tag.equals("layout/activity_tour_details_0")) {
          return com.peldetia.www.top6000.R.layout.activity_tour_details;
        }
        break;
      }
      case 842637477: {
        if(tag.equals("layout/activity_who_sign_list_0")) {
          return com.peldetia.www.top6000.R.layout.activity_who_sign_list;
        }
        break;
      }
      case 955976602: {
        if(tag.equals("layout/content_dynamic_web_0")) {
          return com.peldetia.www.top6000.R.layout.content_dynamic_web;
        }
        break;
      }
      case 1018757388: {
        if(tag.equals("layout/activity_about_us_0")) {
          return com.peldetia.www.top6000.R.layout.activity_about_us;
        }
        break;
      }
      case 1063057798: {
        // The application's fragment_big_picture tag. The library's fragment_show_big_pictures tag
        // is a different string under label -1622749155 and returns the org.wb.frame id instead.
        if(tag.equals("layout/fragment_big_picture_0")) {
          return com.peldetia.www.top6000.R.layout.fragment_big_picture;
        }
        break;
      }
      case 1097281651: {
        if(tag.equals("layout/activity_system_message_0")) {
          return com.peldetia.www.top6000.R.layout.activity_system_message;
        }
        break;
      }
      case 1136991584: {
        if(tag.equals("layout/list_item_dynamic_0")) {
          return com.peldetia.www.top6000.R.layout.list_item_dynamic;
        }
        break;
      }
      case 1141910483: {
        if(tag.equals("layout/activity_more_self_info_0")) {
          return com.peldetia.www.top6000.R.layout.activity_more_self_info;
        }
        break;
      }
      case 1169804923: {
        if(tag.equals("layout/activity_opus_big_picture_0")) {
          return com.peldetia.www.top6000.R.layout.activity_opus_big_picture;
        }
        break;
      }
      case 1184324745: {
        if(tag.equals("layout/item_competition_0")) {
          return com.peldetia.www.top6000.R.layout.item_competition;
        }
        break;
      }
      case 1185193333: {
        if(tag.equals("layout/activity_registration_0")) {
          return com.peldetia.www.top6000.R.layout.activity_registration;
        }
        break;
      }
      case 1237996863: {
        if(tag.equals("layout/item_announce_sign_up_0")) {
          return com.peldetia.www.top6000.R.layout.item_announce_sign_up;
        }
        break;
      }
      case 1282679893: {
        if(tag.equals("layout/item_magazine_detail_paragraph_0")) {
          return com.peldetia.www.top6000.R.layout.item_magazine_detail_paragraph;
        }
        break;
      }
      case 1304552645: {
        if(tag.equals("layout/item_fans_favorite_0")) {
          return com.peldetia.www.top6000.R.layout.item_fans_favorite;
        }
        break;
      }
      case 1350754185: {
        if(tag.equals("layout/item_dynamic_0")) {
          return com.peldetia.www.top6000.R.layout.item_dynamic;
        }
        break;
      }
      case 1363011885: {
        if(tag.equals("layout/activity_check_locus_0")) {
          return com.peldetia.www.top6000.R.layout.activity_check_locus;
        }
        break;
      }
      case 1395401938: {
        if(tag.equals("layout/item_view_stub_0")) {
          return com.peldetia.www.top6000.R.layout.item_view_stub;
        }
        break;
      }
      case 1420637415: {
        if(tag.equals("layout/fragment_tab4_head_0")) {
          return com.peldetia.www.top6000.R.layout.fragment_tab4_head;
        }
        break;
      }
      case 1437364408: {
        if(tag.equals("layout/item_fragment_self_favorite_0")) {
          return com.peldetia.www.top6000.R.layout.item_fragment_self_favorite;
        }
        break;
      }
      case 1464072293: {
        if(tag.equals("layout/item_goods_order2_0")) {
          return com.peldetia.www.top6000.R.layout.item_goods_order2;
        }
        break;
      }
      case 1474224826: {
        if(tag.equals("layout/activity_registration_info_0")) {
          return com.peldetia.www.top6000.R.layout.activity_registration_info;
        }
        break;
      }
      // This label, 675912371, is smaller than the 1474224826 just before it, so it breaks the
      // ascending run of nearby labels. Java switch semantics do not depend on label order, so
      // activity_vip_center still resolves normally; only its place in the listing differs.
      case 675912371: {
        if(tag.equals("layout/activity_vip_center_0")) {
          return com.peldetia.www.top6000.R.layout.activity_vip_center;
        }
        break;
      }
      case 1490937971: {
        if(tag.equals("layout/content_vip_center_0")) {
          return com.peldetia.www.top6000.R.layout.content_vip_center;
        }
        break;
      }
      case 1509509342: {
        if(tag.equals("layout/activity_order_detail_0")) {
          return com.peldetia.www.top6000.R.layout.activity_order_detail;
        }
        break;
      }
      case 1511157375: {
        if(tag.equals("layout/edit_publish_dynamic_info_0")) {
          return com.peldetia.www.top6000.R.layout.edit_publish_dynamic_info;
        }
        break;
      }
      case 1530095689: {
        if(tag.equals("layout/fragment_self_favorite_list_0")) {
          return com.peldetia.www.top6000.R.layout.fragment_self_favorite_list;
        }
        break;
      }
      case 1573928931: {
        if(tag.equals("layout/activity_splash_0")) {
          return com.peldetia.www.top6000.R.layout.activity_splash;
        }
        break;
      }
      case 1595134577: {
        if(tag.equals("layout/item_registration_0")) {
          return com.peldetia.www.top6000.R.layout.item_registration;
        }
        break;
      }
      case 1609272320: {
        if(tag.equals("layout/activity_register_new_0")) {
          return com.peldetia.www.top6000.R.layout.activity_register_new;
        }
        break;
      }
      case 1668379819: {
        if(tag.equals("layout/activity_publish_opus_0")) {
          return com.peldetia.www.top6000.R.layout.activity_publish_opus;
        }
        break;
      }
      case 1676998408: {
        if(tag.equals("layout/activity_edit_self_info_0")) {
          return com.peldetia.www.top6000.R.layout.activity_edit_self_info;
        }
        break;
      }
      case 1733795189: {
        if(tag.equals("layout/item_goods_car_0")) {
          return com.peldetia.www.top6000.R.layout.item_goods_car;
        }
        break;
      }
      case 1736187961: {
        if(tag.equals("layout/activity_make_order_0")) {
          return com.peldetia.www.top6000.R.layout.activity_make_order;
        }
        break;
      }
      case 1762149680: {
        if(tag.equals("layout/item_magazine_detail_comment_more_0")) {
          return com.peldetia.www.top6000.R.layout.item_magazine_detail_comment_more;
        }
        break;
      }
      case 1774429710: {
        if(tag.equals("layout/activity_account_security_0")) {
          return com.peldetia.www.top6000.R.layout.activity_account_security;
        }
        break;
      }
      case 1786813701: {
        if(tag.equals("layout/fragment_picture_0")) {
          return com.peldetia.www.top6000.R.layout.fragment_picture;
        }
        break;
      }
      case 1908845463: {
        if(tag.equals("layout/activity_self_order_0")) {
          return com.peldetia.www.top6000.R.layout.activity_self_order;
        }
        break;
      }
      case 1917795246: {
        if(tag.equals("layout/activity_settings_message_toggle_0")) {
          return com.peldetia.www.top6000.R.layout.activity_settings_message_toggle;
        }
        break;
      }
      case 1925478725: {
        if(tag.equals("layout/head_opus_info_0")) {
          return com.peldetia.www.top6000.R.layout.head_opus_info;
        }
        break;
      }
      case 1939061101: {
        if(tag.equals("layout/item_pictures_0")) {
          return com.peldetia.www.top6000.R.layout.item_pictures;
        }
        break;
      }
      case 1989184929: {
        if(tag.equals("layout/item_announce_0")) {
          return com.peldetia.www.top6000.R.layout.item_announce;
        }
        break;
      }
      case 2008485587: {
        if(tag.equals("layout/activity_guidance_picture_0")) {
          return com.peldetia.www.top6000.R.layout.activity_guidance_picture;
        }
        break;
      }
      case 2009931350: {
        if(tag.equals("layout/activity_selected_picture_0")) {
          return org.wb.frame.R.layout.activity_selected_picture;
        }
        break;
      }
      case 2013163103: {
        if(tag.equals("layout/activity_register_0")) {
          return com.peldetia.www.top6000.R.layout.activity_register;
        }
        break;
      }
      case 2059567707: {
        if(tag.equals("layout/fragment_fill_cameraman_info_0")) {
          return com.peldetia.www.top6000.R.layout.fragment_fill_cameraman_info;
        }
        break;
      }
      case 2059784227: {
        if(tag.equals("layout/item_magazine_detail_recommend_0")) {
          return com.peldetia.www.top6000.R.layout.item_magazine_detail_recommend;
        }
        break;
      }
      case 2078321063: {
        if(tag.equals("layout/item_publish_opus_0")) {
          return com.peldetia.www.top6000.R.layout.item_publish_opus;
        }
        break;
      }
      case 2111984809: {
        if(tag.equals("layout/item_dynamic_comment_0")) {
          return com.peldetia.www.top6000.R.layout.item_dynamic_comment;
        }
        break;
      }
      case 2121672343: {
        if(tag.equals("layout/item_opus_comment_0")) {
          return com.peldetia.www.top6000.R.layout.item_opus_comment;
        }
        break;
      }
      case 2136672339: {
        // Last and largest label. A label can never exceed Integer.MAX_VALUE (2147483647) because
        // hashCode returns an int. Any new tag's label must be the wrapped int result, not a sum
        // computed without overflow.
        if(tag.equals("layout/activity_magazine_details_0")) {
          return com.peldetia.www.top6000.R.layout.activity_magazine_details;
        }
        break;
      }
    }
    // Shared exit for non-null tags that matched no label or failed the equals check inside one.
    // Resource ids are never 0, so 0 signals not found, and getDataBinder turns that 0 into null.
    return 0;
  }
  /**
   * Maps a binding variable id to its name by indexing InnerBrLookup.sKeys: 0 gives "_all", 2
   * gives "data", and 13 gives "viewHolder". Ids outside the array, such as 14 or -1, give null
   * instead of an exception. The id is only a position, so it has meaning only against this exact
   * ordering of names.
   */
  String convertBrIdToString(int localId) {
    // Both bounds are needed, because a negative index throws ArrayIndexOutOfBoundsException just
    // as one at or past the length does. The && short-circuits, so the length is read only when
    // localId is non-negative. With 14 names, the accepted range is 0 to 13.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
        return InnerBrLookup.sKeys[localId];
    }
    // Out-of-range ids end here. null is the only not-found signal, so callers must handle it
    // before using the name.
    return null;
  }
  /**
   * Keeping the name table in a nested static class means the array is created when InnerBrLookup
   * is first initialized. That happens on the first read of sKeys in convertBrIdToString, not when
   * DataBinderMapper is loaded. The JVM runs that initialization once, and other threads reading
   * sKeys wait until it completes.
   */
  private static class InnerBrLookup {
    /**
     * Names are kept in ascending character order, with "_all" first because '_' (95) sorts before
     * lowercase letters. Each name's index is its variable id. Inserting, removing or reordering a
     * name shifts what every later id returns through convertBrIdToString.
     */
    static String[] sKeys = new String[]{
        "_all",
        "comment",
        "data",
        "itemEventHandler",
        "model",
        "opus",
        "pic",
        "prize",
        "progress",
        "share",
        "tag",
        "type",
        "user",
        "viewHolder"};
  }
}
