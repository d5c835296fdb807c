package android.databinding;

import android.view.View;

/**
 * Maps layouts in three ways: a layout resource id to a bound ViewDataBinding, a root tag string
 * to a layout resource id, and a small integer id to a property name. Instances keep no state, so
 * every instance answers the same way and one can be shared. Every layout handled in getDataBinder
 * should also be reachable from getLayoutId, and the other way round. A layout listed in only one
 * of them could be found by its tag and still bind to null, or bind by id but never be found by
 * its tag.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 21;
  /**
   * There are no fields to set up; the mapper holds no per-instance state.
   */
  public DataBinderMapper() {
  }
  /**
   * Returns the binding for a single-root view inflated from layoutId, passing bindingComponent
   * straight to that binding's bind method. The result is null for any layout id not listed below.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Each case passes the same view and component to the bind method of that layout's binding
    // class and returns at once, so no case falls through. Case labels must be compile-time
    // constants and pairwise distinct, or this switch does not compile. That rule covers the
    // R.layout fields from every package used here, including org.wb.frame as well as the
    // application's own R. Adding a layout means adding a case here and a matching tag case in
    // getLayoutId.
    switch(layoutId) {
        case com.peldetia.www.top6000.R.layout.activity_about_us:
          return com.peldetia.www.top6000.databinding.ActivityAboutUsBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_account_security:
          return com.peldetia.www.top6000.databinding.ActivityAccountSecurityBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_big_picture:
          return com.peldetia.www.top6000.databinding.ActivityBigPictureBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_bind_wallet:
          return com.peldetia.www.top6000.databinding.ActivityBindWalletBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_check_image_quality:
          return com.peldetia.www.top6000.databinding.ActivityCheckImageQualityBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_competition:
          return com.peldetia.www.top6000.databinding.ActivityCompetitionBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_competition_details:
          return com.peldetia.www.top6000.databinding.ActivityCompetitionDetailsBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_conversation:
          return com.peldetia.www.top6000.databinding.ActivityConversationBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_dynamic_message:
          return com.peldetia.www.top6000.databinding.ActivityDynamicMessageBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_exchange_success:
          return com.peldetia.www.top6000.databinding.ActivityExchangeSuccessBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_fragment_include:
          return com.peldetia.www.top6000.databinding.ActivityFragmentIncludeBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_guide:
          return com.peldetia.www.top6000.databinding.ActivityGuideBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_interest:
          return com.peldetia.www.top6000.databinding.ActivityInterestBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_leaved:
          return com.peldetia.www.top6000.databinding.ActivityLeavedBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_loggingv4:
          return com.peldetia.www.top6000.databinding.ActivityLoggingv4Binding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_loginv3:
          return com.peldetia.www.top6000.databinding.ActivityLoginv3Binding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_magazine:
          return com.peldetia.www.top6000.databinding.ActivityMagazineBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_magazine_comment:
          return com.peldetia.www.top6000.databinding.ActivityMagazineCommentBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_magazine_details:
          return com.peldetia.www.top6000.databinding.ActivityMagazineDetailsBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_main:
          return com.peldetia.www.top6000.databinding.ActivityMainBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_music:
          return com.peldetia.www.top6000.databinding.ActivityMusicBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_opus:
          return com.peldetia.www.top6000.databinding.ActivityOpusBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_opus_detail:
          return com.peldetia.www.top6000.databinding.ActivityOpusDetailBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_photographer:
          return com.peldetia.www.top6000.databinding.ActivityPhotographerBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_plcc_exchange:
          return com.peldetia.www.top6000.databinding.ActivityPlccExchangeBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_praise_list:
          return com.peldetia.www.top6000.databinding.ActivityPraiseListBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_private_message:
          return com.peldetia.www.top6000.databinding.ActivityPrivateMessageBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_publish_opus:
          return com.peldetia.www.top6000.databinding.ActivityPublishOpusBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_ranking_some:
          return com.peldetia.www.top6000.databinding.ActivityRankingSomeBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_register_new:
          return com.peldetia.www.top6000.databinding.ActivityRegisterNewBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_releas_shadow:
          return com.peldetia.www.top6000.databinding.ActivityReleasShadowBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_reset_account:
          return com.peldetia.www.top6000.databinding.ActivityResetAccountBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_reset_account2:
          return com.peldetia.www.top6000.databinding.ActivityResetAccount2Binding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_search:
          return com.peldetia.www.top6000.databinding.ActivitySearchBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_search_user:
          return com.peldetia.www.top6000.databinding.ActivitySearchUserBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_self_focus_fans:
          return com.peldetia.www.top6000.databinding.ActivitySelfFocusFansBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_self_info:
          return com.peldetia.www.top6000.databinding.ActivitySelfInfoBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_serchresult:
          return com.peldetia.www.top6000.databinding.ActivitySerchresultBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_set_content:
          return com.peldetia.www.top6000.databinding.ActivitySetContentBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_set_text:
          return com.peldetia.www.top6000.databinding.ActivitySetTextBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_setting:
          return com.peldetia.www.top6000.databinding.ActivitySettingBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_settings_blacklist:
          return com.peldetia.www.top6000.databinding.ActivitySettingsBlacklistBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_settings_message_toggle:
          return com.peldetia.www.top6000.databinding.ActivitySettingsMessageToggleBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_share_person:
          return com.peldetia.www.top6000.databinding.ActivitySharePersonBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_splash:
          return com.peldetia.www.top6000.databinding.ActivitySplashBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_subscription:
          return com.peldetia.www.top6000.databinding.ActivitySubscriptionBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_system_message:
          return com.peldetia.www.top6000.databinding.ActivitySystemMessageBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_task:
          return com.peldetia.www.top6000.databinding.ActivityTaskBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_tour:
          return com.peldetia.www.top6000.databinding.ActivityTourBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_tour_create_order:
          return com.peldetia.www.top6000.databinding.ActivityTourCreateOrderBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_tour_details:
          return com.peldetia.www.top6000.databinding.ActivityTourDetailsBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_tour_order_details:
          return com.peldetia.www.top6000.databinding.ActivityTourOrderDetailsBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_tour_pay_order:
          return com.peldetia.www.top6000.databinding.ActivityTourPayOrderBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_tour_pay_result:
          return com.peldetia.www.top6000.databinding.ActivityTourPayResultBinding.bind(view, bindingComponent);
        // This layout, like empty_view, load_view and loading_view, takes both its id and its
        // binding class from org.wb.frame rather than the application package. Those ids must
        // still differ from every other label here. getLayoutId returns the same org.wb.frame ids
        // for their tags, which keeps the two switches consistent.
        case org.wb.frame.R.layout.activity_web:
          return org.wb.frame.databinding.ActivityWebBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.activity_wxpay_entry:
          return com.peldetia.www.top6000.databinding.ActivityWxpayEntryBinding.bind(view, bindingComponent);
        // The label is the application's R id for this layout, while the binding class comes from
        // the cn.bingoogolapple.baseadapter package. The id passed in at run time must equal this
        // application value for the case to match.
        case com.peldetia.www.top6000.R.layout.bga_baseadapter_item_databinding_dummy:
          return cn.bingoogolapple.baseadapter.databinding.BgaBaseadapterItemDatabindingDummyBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.detail_opus2:
          return com.peldetia.www.top6000.databinding.DetailOpus2Binding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.edit_publish_opus_info:
          return com.peldetia.www.top6000.databinding.EditPublishOpusInfoBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.empty_cang:
          return com.peldetia.www.top6000.databinding.EmptyCangBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.empty_magazine:
          return com.peldetia.www.top6000.databinding.EmptyMagazineBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.empty_moment:
          return com.peldetia.www.top6000.databinding.EmptyMomentBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.empty_opus:
          return com.peldetia.www.top6000.databinding.EmptyOpusBinding.bind(view, bindingComponent);
        case org.wb.frame.R.layout.empty_view:
          return org.wb.frame.databinding.EmptyViewBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.fragment_auth:
          return com.peldetia.www.top6000.databinding.FragmentAuthBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.fragment_auth_pwd:
          return com.peldetia.www.top6000.databinding.FragmentAuthPwdBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.fragment_discovery:
          return com.peldetia.www.top6000.databinding.FragmentDiscoveryBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.fragment_discovery_head:
          return com.peldetia.www.top6000.databinding.FragmentDiscoveryHeadBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.fragment_focus_fans:
          return com.peldetia.www.top6000.databinding.FragmentFocusFansBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.fragment_home:
          return com.peldetia.www.top6000.databinding.FragmentHomeBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.fragment_magazine:
          return com.peldetia.www.top6000.databinding.FragmentMagazineBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.fragment_message:
          return com.peldetia.www.top6000.databinding.FragmentMessageBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.fragment_moments:
          return com.peldetia.www.top6000.databinding.FragmentMomentsBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.fragment_opus:
          return com.peldetia.www.top6000.databinding.FragmentOpusBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.fragment_self_favorite_list:
          return com.peldetia.www.top6000.databinding.FragmentSelfFavoriteListBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.fragment_tour_user:
          return com.peldetia.www.top6000.databinding.FragmentTourUserBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.fragment_user:
          return com.peldetia.www.top6000.databinding.FragmentUserBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.fragment_user_opus:
          return com.peldetia.www.top6000.databinding.FragmentUserOpusBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_big_comment:
          return com.peldetia.www.top6000.databinding.ItemBigCommentBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_big_picture:
          return com.peldetia.www.top6000.databinding.ItemBigPictureBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_black_list:
          return com.peldetia.www.top6000.databinding.ItemBlackListBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_bq:
          return com.peldetia.www.top6000.databinding.ItemBqBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_comment:
          return com.peldetia.www.top6000.databinding.ItemCommentBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_competition:
          return com.peldetia.www.top6000.databinding.ItemCompetitionBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_competition_head:
          return com.peldetia.www.top6000.databinding.ItemCompetitionHeadBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_competition_head_reward_item:
          return com.peldetia.www.top6000.databinding.ItemCompetitionHeadRewardItemBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_competition_opus:
          return com.peldetia.www.top6000.databinding.ItemCompetitionOpusBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_competition_prize:
          return com.peldetia.www.top6000.databinding.ItemCompetitionPrizeBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_competition_prize_opus:
          return com.peldetia.www.top6000.databinding.ItemCompetitionPrizeOpusBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_discovery_all_tag:
          return com.peldetia.www.top6000.databinding.ItemDiscoveryAllTagBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_discovery_banner:
          return com.peldetia.www.top6000.databinding.ItemDiscoveryBannerBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_discovery_edit_tag:
          return com.peldetia.www.top6000.databinding.ItemDiscoveryEditTagBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_discovery_magazine:
          return com.peldetia.www.top6000.databinding.ItemDiscoveryMagazineBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_discovery_ranking:
          return com.peldetia.www.top6000.databinding.ItemDiscoveryRankingBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_discovery_tag:
          return com.peldetia.www.top6000.databinding.ItemDiscoveryTagBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_discovery_title_magazine:
          return com.peldetia.www.top6000.databinding.ItemDiscoveryTitleMagazineBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_discovery_tour:
          return com.peldetia.www.top6000.databinding.ItemDiscoveryTourBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_fans_favorite2:
          return com.peldetia.www.top6000.databinding.ItemFansFavorite2Binding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_fragment_self_favorite:
          return com.peldetia.www.top6000.databinding.ItemFragmentSelfFavoriteBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_fragment_self_tour:
          return com.peldetia.www.top6000.databinding.ItemFragmentSelfTourBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_game_layout:
          return com.peldetia.www.top6000.databinding.ItemGameLayoutBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_game_vp:
          return com.peldetia.www.top6000.databinding.ItemGameVpBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_interest_tag:
          return com.peldetia.www.top6000.databinding.ItemInterestTagBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_interest_user:
          return com.peldetia.www.top6000.databinding.ItemInterestUserBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_magazine_all:
          return com.peldetia.www.top6000.databinding.ItemMagazineAllBinding.bind(view, bindingComponent);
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
        case com.peldetia.www.top6000.R.layout.item_magazine_tag_details:
          return com.peldetia.www.top6000.databinding.ItemMagazineTagDetailsBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_magazine_tag_list:
          return com.peldetia.www.top6000.databinding.ItemMagazineTagListBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_magazine_tag_user:
          return com.peldetia.www.top6000.databinding.ItemMagazineTagUserBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_magazine_user:
          return com.peldetia.www.top6000.databinding.ItemMagazineUserBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_message_head:
          return com.peldetia.www.top6000.databinding.ItemMessageHeadBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_message_private:
          return com.peldetia.www.top6000.databinding.ItemMessagePrivateBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_moment_ad:
          return com.peldetia.www.top6000.databinding.ItemMomentAdBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_moment_ad_item:
          return com.peldetia.www.top6000.databinding.ItemMomentAdItemBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_moment_magazine:
          return com.peldetia.www.top6000.databinding.ItemMomentMagazineBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_moment_opus:
          return com.peldetia.www.top6000.databinding.ItemMomentOpusBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_moment_photographer:
          return com.peldetia.www.top6000.databinding.ItemMomentPhotographerBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_moment_picture:
          return com.peldetia.www.top6000.databinding.ItemMomentPictureBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_moment_tour:
          return com.peldetia.www.top6000.databinding.ItemMomentTourBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_moment_tour_item:
          return com.peldetia.www.top6000.databinding.ItemMomentTourItemBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_opus:
          return com.peldetia.www.top6000.databinding.ItemOpusBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_opus_detail_praise:
          return com.peldetia.www.top6000.databinding.ItemOpusDetailPraiseBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_opus_layout:
          return com.peldetia.www.top6000.databinding.ItemOpusLayoutBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_opus_tag:
          return com.peldetia.www.top6000.databinding.ItemOpusTagBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_opus_vp:
          return com.peldetia.www.top6000.databinding.ItemOpusVpBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_parash_layout:
          return com.peldetia.www.top6000.databinding.ItemParashLayoutBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_parash_vp:
          return com.peldetia.www.top6000.databinding.ItemParashVpBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_photographer:
          return com.peldetia.www.top6000.databinding.ItemPhotographerBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_photographer_opus:
          return com.peldetia.www.top6000.databinding.ItemPhotographerOpusBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_picture3:
          return com.peldetia.www.top6000.databinding.ItemPicture3Binding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_praise_list:
          return com.peldetia.www.top6000.databinding.ItemPraiseListBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_publish_head_tag:
          return com.peldetia.www.top6000.databinding.ItemPublishHeadTagBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_publish_opus:
          return com.peldetia.www.top6000.databinding.ItemPublishOpusBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_publish_tag:
          return com.peldetia.www.top6000.databinding.ItemPublishTagBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_release_bottom:
          return com.peldetia.www.top6000.databinding.ItemReleaseBottomBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_release_normal:
          return com.peldetia.www.top6000.databinding.ItemReleaseNormalBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_text:
          return com.peldetia.www.top6000.databinding.ItemTextBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_tour:
          return com.peldetia.www.top6000.databinding.ItemTourBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_tour_layout:
          return com.peldetia.www.top6000.databinding.ItemTourLayoutBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_tour_recommend:
          return com.peldetia.www.top6000.databinding.ItemTourRecommendBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_tour_title_tag:
          return com.peldetia.www.top6000.databinding.ItemTourTitleTagBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_tour_user:
          return com.peldetia.www.top6000.databinding.ItemTourUserBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_tour_vp:
          return com.peldetia.www.top6000.databinding.ItemTourVpBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_user_layout:
          return com.peldetia.www.top6000.databinding.ItemUserLayoutBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_user_name:
          return com.peldetia.www.top6000.databinding.ItemUserNameBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.item_view_stub:
          return com.peldetia.www.top6000.databinding.ItemViewStubBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.layout_head_picture:
          return com.peldetia.www.top6000.databinding.LayoutHeadPictureBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.list_item_dynamic:
          return com.peldetia.www.top6000.databinding.ListItemDynamicBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.list_item_system:
          return com.peldetia.www.top6000.databinding.ListItemSystemBinding.bind(view, bindingComponent);
        case org.wb.frame.R.layout.load_view:
          return org.wb.frame.databinding.LoadViewBinding.bind(view, bindingComponent);
        case org.wb.frame.R.layout.loading_view:
          return org.wb.frame.databinding.LoadingViewBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.no_system_layout:
          return com.peldetia.www.top6000.databinding.NoSystemLayoutBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.ranking_fragment_layout:
          return com.peldetia.www.top6000.databinding.RankingFragmentLayoutBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.ranking_head:
          return com.peldetia.www.top6000.databinding.RankingHeadBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.ranking_item:
          return com.peldetia.www.top6000.databinding.RankingItemBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.view_default_input_tag:
          return com.peldetia.www.top6000.databinding.ViewDefaultInputTagBinding.bind(view, bindingComponent);
        case com.peldetia.www.top6000.R.layout.view_default_tag:
          return com.peldetia.www.top6000.databinding.ViewDefaultTagBinding.bind(view, bindingComponent);
    }
    // Reached for any layout id without a case, including 0, which getLayoutId returns for unknown
    // tags. Callers get null rather than an exception and must check for it before using the
    // binding.
    return null;
  }
  /**
   * Always returns null, whatever the views or layout id. None of the layouts listed here is bound
   * from several root views through this overload, and callers must handle the null.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }
  /**
   * Converts a root view tag such as "layout/activity_main_0" to its layout resource id. Returns 0
   * for a null tag, for any unknown tag, and for a tag whose hash matches but whose text differs.
   * Android never assigns 0 as a valid resource id, so 0 works as the not-found value.
   */
  int getLayoutId(String tag) {
    // This guard is needed because tag.hashCode() below would throw NullPointerException on a null
    // tag.
    if (tag == null) {
      // 0 also means "not found" further down, so a null tag cannot be told apart from an unknown
      // one.
      return 0;
    }
    // Computed once and used as the switch key, so the string is hashed a single time per lookup.
    final int code = tag.hashCode();
    // The switch runs on the tag's hashCode first, so a lookup costs one string comparison instead
    // of up to one per known layout. A hash match alone proves nothing, because different strings
    // can share a hash. That is why every case still checks the exact literal with equals before
    // returning. Each case value has to equal the hashCode of the literal tested inside it. If a
    // layout is renamed, the literal and the case value must change together, or that tag silently
    // falls through to 0. Java rejects duplicate case labels, so two literals with the same hash
    // would have to be tested inside one shared case.
    switch(code) {
      case -2146456334: {
        // This is an exact, case-sensitive comparison, and only the form "layout/<name>_0" is
        // recognised. For example, "layout/no_system_layout_0" maps to R.layout.no_system_layout,
        // while "layout/no_system_layout_1" or "Layout/no_system_layout_0" gives 0.
        if(tag.equals("layout/no_system_layout_0")) {
          return com.peldetia.www.top6000.R.layout.no_system_layout;
        }
        // When the hash matches but the text differs, control leaves the switch and reaches the
        // final return 0, the same result as an unknown hash. No case falls through into the next
        // one, because every matching branch returns and every mismatch breaks.
        break;
      }
      case -2136485742: {
        if(tag.equals("layout/item_opus_tag_0")) {
          return com.peldetia.www.top6000.R.layout.item_opus_tag;
        }
        break;
      }
      case -2069377230: {
        // The returned id is the application's R value for this layout. It matches the label
        // getDataBinder uses to pick the cn.bingoogolapple binding class.
        if(tag.equals("layout/bga_baseadapter_item_databinding_dummy_0")) {
          return com.peldetia.www.top6000.R.layout.bga_baseadapter_item_databinding_dummy;
        }
        break;
      }
      case -2010783450: {
        if(tag.equals("layout/activity_interest_0")) {
          return com.peldetia.www.top6000.R.layout.activity_interest;
        }
        break;
      }
      case -1996242956: {
        if(tag.equals("layout/item_fragment_self_tour_0")) {
          return com.peldetia.www.top6000.R.layout.item_fragment_self_tour;
        }
        break;
      }
      case -1936169559: {
        if(tag.equals("layout/item_comment_0")) {
          return com.peldetia.www.top6000.R.layout.item_comment;
        }
        break;
      }
      case -1934207784: {
        if(tag.equals("layout/item_competition_head_0")) {
          return com.peldetia.www.top6000.R.layout.item_competition_head;
        }
        break;
      }
      case -1924365584: {
        if(tag.equals("layout/list_item_system_0")) {
          return com.peldetia.www.top6000.R.layout.list_item_system;
        }
        break;
      }
      case -1897928892: {
        if(tag.equals("layout/item_tour_title_tag_0")) {
          return com.peldetia.www.top6000.R.layout.item_tour_title_tag;
        }
        break;
      }
      case -1840408379: {
        if(tag.equals("layout/activity_photographer_0")) {
          return com.peldetia.www.top6000.R.layout.activity_photographer;
        }
        break;
      }
      case -1803456288: {
        if(tag.equals("layout/activity_wxpay_entry_0")) {
          return com.peldetia.www.top6000.R.layout.activity_wxpay_entry;
        }
        break;
      }
      case -1776392761: {
        if(tag.equals("layout/activity_self_info_0")) {
          return com.peldetia.www.top6000.R.layout.activity_self_info;
        }
        break;
      }
      case -1748004413: {
        if(tag.equals("layout/view_default_input_tag_0")) {
          return com.peldetia.www.top6000.R.layout.view_default_input_tag;
        }
        break;
      }
      case -1731413180: {
        if(tag.equals("layout/item_opus_vp_0")) {
          return com.peldetia.www.top6000.R.layout.item_opus_vp;
        }
        break;
      }
      case -1723034761: {
        if(tag.equals("layout/item_competition_opus_0")) {
          return com.peldetia.www.top6000.R.layout.item_competition_opus;
        }
        break;
      }
      case -1697503837: {
        if(tag.equals("layout/activity_exchange_success_0")) {
          return com.peldetia.www.top6000.R.layout.activity_exchange_success;
        }
        break;
      }
      case -1687899471: {
        if(tag.equals("layout/item_discovery_ranking_0")) {
          return com.peldetia.www.top6000.R.layout.item_discovery_ranking;
        }
        break;
      }
      case -1680248528: {
        if(tag.equals("layout/activity_magazine_comment_0")) {
          return com.peldetia.www.top6000.R.layout.activity_magazine_comment;
        }
        break;
      }
      case -1670319008: {
        if(tag.equals("layout/item_magazine_user_0")) {
          return com.peldetia.www.top6000.R.layout.item_magazine_user;
        }
        break;
      }
      case -1644555360: {
        if(tag.equals("layout/activity_self_focus_fans_0")) {
          return com.peldetia.www.top6000.R.layout.activity_self_focus_fans;
        }
        break;
      }
      // Like load_view, loading_view and empty_view, this tag maps to an org.wb.frame id. That is
      // the same value the matching library case in getDataBinder switches on.
      case -1639551398: {
        if(tag.equals("layout/activity_web_0")) {
          return org.wb.frame.R.layout.activity_web;
        }
        break;
      }
      case -1579284858: {
        if(tag.equals("layout/item_magazine_detail_comment_0")) {
          return com.peldetia.www.top6000.R.layout.item_magazine_detail_comment;
        }
        break;
      }
      case -1569092701: {
        if(tag.equals("layout/item_publish_head_tag_0")) {
          return com.peldetia.www.top6000.R.layout.item_publish_head_tag;
        }
        break;
      }
      case -1566377754: {
        if(tag.equals("layout/activity_set_text_0")) {
          return com.peldetia.www.top6000.R.layout.activity_set_text;
        }
        break;
      }
      case -1564436673: {
        if(tag.equals("layout/ranking_head_0")) {
          return com.peldetia.www.top6000.R.layout.ranking_head;
        }
        break;
      }
      case -1521826894: {
        if(tag.equals("layout/ranking_item_0")) {
          return com.peldetia.www.top6000.R.layout.ranking_item;
        }
        break;
      }
      case -1498794557: {
        if(tag.equals("layout/activity_reset_account_0")) {
          return com.peldetia.www.top6000.R.layout.activity_reset_account;
        }
        break;
      }
      case -1452719856: {
        if(tag.equals("layout/item_message_head_0")) {
          return com.peldetia.www.top6000.R.layout.item_message_head;
        }
        break;
      }
      case -1451690188: {
        if(tag.equals("layout/item_opus_layout_0")) {
          return com.peldetia.www.top6000.R.layout.item_opus_layout;
        }
        break;
      }
      case -1435418845: {
        if(tag.equals("layout/activity_loggingv4_0")) {
          return com.peldetia.www.top6000.R.layout.activity_loggingv4;
        }
        break;
      }
      case -1430467135: {
        if(tag.equals("layout/item_photographer_0")) {
          return com.peldetia.www.top6000.R.layout.item_photographer;
        }
        break;
      }
      case -1425755716: {
        if(tag.equals("layout/item_competition_head_reward_item_0")) {
          return com.peldetia.www.top6000.R.layout.item_competition_head_reward_item;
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
      case -1359120372: {
        if(tag.equals("layout/activity_tour_pay_order_0")) {
          return com.peldetia.www.top6000.R.layout.activity_tour_pay_order;
        }
        break;
      }
      case -1320086387: {
        if(tag.equals("layout/item_tour_recommend_0")) {
          return com.peldetia.www.top6000.R.layout.item_tour_recommend;
        }
        break;
      }
      case -1310645437: {
        if(tag.equals("layout/fragment_auth_0")) {
          return com.peldetia.www.top6000.R.layout.fragment_auth;
        }
        break;
      }
      case -1293774102: {
        if(tag.equals("layout/item_magazine_tag_details_0")) {
          return com.peldetia.www.top6000.R.layout.item_magazine_tag_details;
        }
        break;
      }
      case -1284171547: {
        if(tag.equals("layout/item_text_0")) {
          return com.peldetia.www.top6000.R.layout.item_text;
        }
        break;
      }
      case -1275027632: {
        if(tag.equals("layout/item_tour_0")) {
          return com.peldetia.www.top6000.R.layout.item_tour;
        }
        break;
      }
      case -1272292296: {
        if(tag.equals("layout/view_default_tag_0")) {
          return com.peldetia.www.top6000.R.layout.view_default_tag;
        }
        break;
      }
      case -1268330328: {
        if(tag.equals("layout/item_moment_ad_item_0")) {
          return com.peldetia.www.top6000.R.layout.item_moment_ad_item;
        }
        break;
      }
      case -1228769473: {
        if(tag.equals("layout/edit_publish_opus_info_0")) {
          return com.peldetia.www.top6000.R.layout.edit_publish_opus_info;
        }
        break;
      }
      case -1208564409: {
        if(tag.equals("layout/item_bq_0")) {
          return com.peldetia.www.top6000.R.layout.item_bq;
        }
        break;
      }
      case -1206568342: {
        if(tag.equals("layout/fragment_discovery_head_0")) {
          return com.peldetia.www.top6000.R.layout.fragment_discovery_head;
        }
        break;
      }
      case -1202642134: {
        if(tag.equals("layout/load_view_0")) {
          return org.wb.frame.R.layout.load_view;
        }
        break;
      }
      case -1199412277: {
        if(tag.equals("layout/item_praise_list_0")) {
          return com.peldetia.www.top6000.R.layout.item_praise_list;
        }
        break;
      }
      case -1143685897: {
        if(tag.equals("layout/item_discovery_all_tag_0")) {
          return com.peldetia.www.top6000.R.layout.item_discovery_all_tag;
        }
        break;
      }
      case -1136886121: {
        if(tag.equals("layout/item_release_normal_0")) {
          return com.peldetia.www.top6000.R.layout.item_release_normal;
        }
        break;
      }
      case -1115993926: {
        if(tag.equals("layout/fragment_home_0")) {
          return com.peldetia.www.top6000.R.layout.fragment_home;
        }
        break;
      }
      case -1093776159: {
        if(tag.equals("layout/item_game_layout_0")) {
          return com.peldetia.www.top6000.R.layout.item_game_layout;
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
      case -978947312: {
        if(tag.equals("layout/activity_magazine_0")) {
          return com.peldetia.www.top6000.R.layout.activity_magazine;
        }
        break;
      }
      case -946899926: {
        if(tag.equals("layout/activity_check_image_quality_0")) {
          return com.peldetia.www.top6000.R.layout.activity_check_image_quality;
        }
        break;
      }
      case -940574500: {
        if(tag.equals("layout/item_competition_prize_0")) {
          return com.peldetia.www.top6000.R.layout.item_competition_prize;
        }
        break;
      }
      case -914414566: {
        if(tag.equals("layout/fragment_opus_0")) {
          return com.peldetia.www.top6000.R.layout.fragment_opus;
        }
        break;
      }
      case -838515391: {
        if(tag.equals("layout/fragment_auth_pwd_0")) {
          return com.peldetia.www.top6000.R.layout.fragment_auth_pwd;
        }
        break;
      }
      case -755460837: {
        if(tag.equals("layout/item_magazine_detail_head_0")) {
          return com.peldetia.www.top6000.R.layout.item_magazine_detail_head;
        }
        break;
      }
      case -753151583: {
        if(tag.equals("layout/activity_tour_pay_result_0")) {
          return com.peldetia.www.top6000.R.layout.activity_tour_pay_result;
        }
        break;
      }
      case -740346714: {
        if(tag.equals("layout/fragment_user_0")) {
          return com.peldetia.www.top6000.R.layout.fragment_user;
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
      case -693705438: {
        if(tag.equals("layout/fragment_focus_fans_0")) {
          return com.peldetia.www.top6000.R.layout.fragment_focus_fans;
        }
        break;
      }
      case -684107053: {
        if(tag.equals("layout/item_moment_tour_item_0")) {
          return com.peldetia.www.top6000.R.layout.item_moment_tour_item;
        }
        break;
      }
      case -608943922: {
        if(tag.equals("layout/item_parash_vp_0")) {
          return com.peldetia.www.top6000.R.layout.item_parash_vp;
        }
        break;
      }
      case -511632677: {
        if(tag.equals("layout/item_release_bottom_0")) {
          return com.peldetia.www.top6000.R.layout.item_release_bottom;
        }
        break;
      }
      case -459386875: {
        if(tag.equals("layout/activity_big_picture_0")) {
          return com.peldetia.www.top6000.R.layout.activity_big_picture;
        }
        break;
      }
      case -365435060: {
        if(tag.equals("layout/item_discovery_edit_tag_0")) {
          return com.peldetia.www.top6000.R.layout.item_discovery_edit_tag;
        }
        break;
      }
      case -346133588: {
        if(tag.equals("layout/activity_loginv3_0")) {
          return com.peldetia.www.top6000.R.layout.activity_loginv3;
        }
        break;
      }
      case -344442764: {
        if(tag.equals("layout/item_publish_tag_0")) {
          return com.peldetia.www.top6000.R.layout.item_publish_tag;
        }
        break;
      }
      case -306091028: {
        if(tag.equals("layout/activity_plcc_exchange_0")) {
          return com.peldetia.www.top6000.R.layout.activity_plcc_exchange;
        }
        break;
      }
      case -271096587: {
        if(tag.equals("layout/activity_fragment_include_0")) {
          return com.peldetia.www.top6000.R.layout.activity_fragment_include;
        }
        break;
      }
      case -258493692: {
        if(tag.equals("layout/item_competition_prize_opus_0")) {
          return com.peldetia.www.top6000.R.layout.item_competition_prize_opus;
        }
        break;
      }
      case -247148839: {
        if(tag.equals("layout/fragment_tour_user_0")) {
          return com.peldetia.www.top6000.R.layout.fragment_tour_user;
        }
        break;
      }
      case -214254920: {
        if(tag.equals("layout/item_magazine_tag_list_0")) {
          return com.peldetia.www.top6000.R.layout.item_magazine_tag_list;
        }
        break;
      }
      case -211101458: {
        if(tag.equals("layout/item_magazine_all_0")) {
          return com.peldetia.www.top6000.R.layout.item_magazine_all;
        }
        break;
      }
      case -206318910: {
        if(tag.equals("layout/activity_guide_0")) {
          return com.peldetia.www.top6000.R.layout.activity_guide;
        }
        break;
      }
      case -124791038: {
        if(tag.equals("layout/item_discovery_title_magazine_0")) {
          return com.peldetia.www.top6000.R.layout.item_discovery_title_magazine;
        }
        break;
      }
      case -102775881: {
        if(tag.equals("layout/fragment_discovery_0")) {
          return com.peldetia.www.top6000.R.layout.fragment_discovery;
        }
        break;
      }
      case -98751721: {
        if(tag.equals("layout/activity_opus_detail_0")) {
          return com.peldetia.www.top6000.R.layout.activity_opus_detail;
        }
        break;
      }
      case -19075608: {
        if(tag.equals("layout/empty_moment_0")) {
          return com.peldetia.www.top6000.R.layout.empty_moment;
        }
        break;
      }
      case 12316568: {
        if(tag.equals("layout/activity_tour_create_order_0")) {
          return com.peldetia.www.top6000.R.layout.activity_tour_create_order;
        }
        break;
      }
      case 52223653: {
        if(tag.equals("layout/item_magazine_tag_user_0")) {
          return com.peldetia.www.top6000.R.layout.item_magazine_tag_user;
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
      case 99200793: {
        if(tag.equals("layout/activity_ranking_some_0")) {
          return com.peldetia.www.top6000.R.layout.activity_ranking_some;
        }
        break;
      }
      case 101625572: {
        if(tag.equals("layout/activity_search_0")) {
          return com.peldetia.www.top6000.R.layout.activity_search;
        }
        break;
      }
      case 145245562: {
        if(tag.equals("layout/fragment_user_opus_0")) {
          return com.peldetia.www.top6000.R.layout.fragment_user_opus;
        }
        break;
      }
      case 187517098: {
        if(tag.equals("layout/item_big_comment_0")) {
          return com.peldetia.www.top6000.R.layout.item_big_comment;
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
      case 201462293: {
        if(tag.equals("layout/item_discovery_tag_0")) {
          return com.peldetia.www.top6000.R.layout.item_discovery_tag;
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
      case 335443258: {
        if(tag.equals("layout/fragment_moments_0")) {
          return com.peldetia.www.top6000.R.layout.fragment_moments;
        }
        break;
      }
      case 344776907: {
        if(tag.equals("layout/item_tour_vp_0")) {
          return com.peldetia.www.top6000.R.layout.item_tour_vp;
        }
        break;
      }
      case 353071400: {
        if(tag.equals("layout/item_user_layout_0")) {
          return com.peldetia.www.top6000.R.layout.item_user_layout;
        }
        break;
      }
      case 423753077: {
        if(tag.equals("layout/activity_main_0")) {
          return com.peldetia.www.top6000.R.layout.activity_main;
        }
        break;
      }
      case 438025857: {
        if(tag.equals("layout/activity_bind_wallet_0")) {
          return com.peldetia.www.top6000.R.layout.activity_bind_wallet;
        }
        break;
      }
      case 495226491: {
        if(tag.equals("layout/activity_opus_0")) {
          return com.peldetia.www.top6000.R.layout.activity_opus;
        }
        break;
      }
      case 523668361: {
        if(tag.equals("layout/item_big_picture_0")) {
          return com.peldetia.www.top6000.R.layout.item_big_picture;
        }
        break;
      }
      case 539911647: {
        if(tag.equals("layout/item_magazine_detail_comment_title_0")) {
          return com.peldetia.www.top6000.R.layout.item_magazine_detail_comment_title;
        }
        break;
      }
      case 554639663: {
        if(tag.equals("layout/fragment_magazine_0")) {
          return com.peldetia.www.top6000.R.layout.fragment_magazine;
        }
        break;
      }
      case 560066417: {
        if(tag.equals("layout/item_game_vp_0")) {
          return com.peldetia.www.top6000.R.layout.item_game_vp;
        }
        break;
      }
      case 592512412: {
        if(tag.equals("layout/item_tour_user_0")) {
          return com.peldetia.www.top6000.R.layout.item_tour_user;
        }
        break;
      }
      case 603991635: {
        if(tag.equals("layout/item_discovery_banner_0")) {
          return com.peldetia.www.top6000.R.layout.item_discovery_banner;
        }
        break;
      }
      case 624452161: {
        if(tag.equals("layout/activity_task_0")) {
          return com.peldetia.www.top6000.R.layout.activity_task;
        }
        break;
      }
      case 637447764: {
        if(tag.equals("layout/activity_tour_0")) {
          return com.peldetia.www.top6000.R.layout.activity_tour;
        }
        break;
      }
      // Matching is exact, not by prefix. "layout/activity_reset_account2_0" and
      // "layout/activity_reset_account_0" are unrelated entries that resolve to two different
      // layout ids.
      case 781967249: {
        if(tag.equals("layout/activity_reset_account2_0")) {
          return com.peldetia.www.top6000.R.layout.activity_reset_account2;
        }
        break;
      }
      case 790604937: {
        if(tag.equals("layout/activity_leaved_0")) {
          return com.peldetia.www.top6000.R.layout.activity_leaved;
        }
        break;
      }
      case 796245911: {
        if(tag.equals("layout/activity_tour_details_0")) {
          return com.peldetia.www.top6000.R.layout.activity_tour_details;
        }
        break;
      }
      case 828691517: {
        if(tag.equals("layout/item_moment_magazine_0")) {
          return com.peldetia.www.top6000.R.layout.item_moment_magazine;
        }
        break;
      }
      case 833118123: {
        if(tag.equals("layout/activity_music_0")) {
          return com.peldetia.www.top6000.R.layout.activity_music;
        }
        break;
      }
      case 903122472: {
        if(tag.equals("layout/item_moment_opus_0")) {
          return com.peldetia.www.top6000.R.layout.item_moment_opus;
        }
        break;
      }
      case 930424127: {
        if(tag.equals("layout/item_photographer_opus_0")) {
          return com.peldetia.www.top6000.R.layout.item_photographer_opus;
        }
        break;
      }
      case 942173065: {
        if(tag.equals("layout/item_user_name_0")) {
          return com.peldetia.www.top6000.R.layout.item_user_name;
        }
        break;
      }
      case 1018757388: {
        if(tag.equals("layout/activity_about_us_0")) {
          return com.peldetia.www.top6000.R.layout.activity_about_us;
        }
        break;
      }
      case 1044568213: {
        if(tag.equals("layout/item_message_private_0")) {
          return com.peldetia.www.top6000.R.layout.item_message_private;
        }
        break;
      }
      case 1045343745: {
        if(tag.equals("layout/item_moment_tour_0")) {
          return com.peldetia.www.top6000.R.layout.item_moment_tour;
        }
        break;
      }
      case 1059727116: {
        if(tag.equals("layout/item_moment_ad_0")) {
          return com.peldetia.www.top6000.R.layout.item_moment_ad;
        }
        break;
      }
      case 1079712571: {
        if(tag.equals("layout/item_discovery_magazine_0")) {
          return com.peldetia.www.top6000.R.layout.item_discovery_magazine;
        }
        break;
      }
      case 1080087464: {
        if(tag.equals("layout/activity_serchresult_0")) {
          return com.peldetia.www.top6000.R.layout.activity_serchresult;
        }
        break;
      }
      case 1097281651: {
        if(tag.equals("layout/activity_system_message_0")) {
          return com.peldetia.www.top6000.R.layout.activity_system_message;
        }
        break;
      }
      case 1102491168: {
        if(tag.equals("layout/layout_head_picture_0")) {
          return com.peldetia.www.top6000.R.layout.layout_head_picture;
        }
        break;
      }
      case 1136991584: {
        if(tag.equals("layout/list_item_dynamic_0")) {
          return com.peldetia.www.top6000.R.layout.list_item_dynamic;
        }
        break;
      }
      case 1184324745: {
        if(tag.equals("layout/item_competition_0")) {
          return com.peldetia.www.top6000.R.layout.item_competition;
        }
        break;
      }
      case 1215142770: {
        if(tag.equals("layout/item_moment_photographer_0")) {
          return com.peldetia.www.top6000.R.layout.item_moment_photographer;
        }
        break;
      }
      case 1215872639: {
        if(tag.equals("layout/empty_cang_0")) {
          return com.peldetia.www.top6000.R.layout.empty_cang;
        }
        break;
      }
      case 1282679893: {
        if(tag.equals("layout/item_magazine_detail_paragraph_0")) {
          return com.peldetia.www.top6000.R.layout.item_magazine_detail_paragraph;
        }
        break;
      }
      case 1377591036: {
        if(tag.equals("layout/ranking_fragment_layout_0")) {
          return com.peldetia.www.top6000.R.layout.ranking_fragment_layout;
        }
        break;
      }
      case 1380012087: {
        if(tag.equals("layout/item_moment_picture_0")) {
          return com.peldetia.www.top6000.R.layout.item_moment_picture;
        }
        break;
      }
      case 1395401938: {
        if(tag.equals("layout/item_view_stub_0")) {
          return com.peldetia.www.top6000.R.layout.item_view_stub;
        }
        break;
      }
      case 1430761051: {
        if(tag.equals("layout/detail_opus2_0")) {
          return com.peldetia.www.top6000.R.layout.detail_opus2;
        }
        break;
      }
      case 1437364408: {
        if(tag.equals("layout/item_fragment_self_favorite_0")) {
          return com.peldetia.www.top6000.R.layout.item_fragment_self_favorite;
        }
        break;
      }
      case 1443692859: {
        if(tag.equals("layout/item_tour_layout_0")) {
          return com.peldetia.www.top6000.R.layout.item_tour_layout;
        }
        break;
      }
      case 1492591010: {
        if(tag.equals("layout/activity_set_content_0")) {
          return com.peldetia.www.top6000.R.layout.activity_set_content;
        }
        break;
      }
      case 1505665486: {
        if(tag.equals("layout/fragment_message_0")) {
          return com.peldetia.www.top6000.R.layout.fragment_message;
        }
        break;
      }
      case 1530095689: {
        if(tag.equals("layout/fragment_self_favorite_list_0")) {
          return com.peldetia.www.top6000.R.layout.fragment_self_favorite_list;
        }
        break;
      }
      case 1573495335: {
        if(tag.equals("layout/empty_opus_0")) {
          return com.peldetia.www.top6000.R.layout.empty_opus;
        }
        break;
      }
      case 1573928931: {
        if(tag.equals("layout/activity_splash_0")) {
          return com.peldetia.www.top6000.R.layout.activity_splash;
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
      case 1762149680: {
        if(tag.equals("layout/item_magazine_detail_comment_more_0")) {
          return com.peldetia.www.top6000.R.layout.item_magazine_detail_comment_more;
        }
        break;
      }
      case 1766961933: {
        if(tag.equals("layout/empty_view_0")) {
          return org.wb.frame.R.layout.empty_view;
        }
        break;
      }
      case 1774429710: {
        if(tag.equals("layout/activity_account_security_0")) {
          return com.peldetia.www.top6000.R.layout.activity_account_security;
        }
        break;
      }
      case 1786384591: {
        if(tag.equals("layout/item_fans_favorite2_0")) {
          return com.peldetia.www.top6000.R.layout.item_fans_favorite2;
        }
        break;
      }
      case 1810949130: {
        if(tag.equals("layout/item_interest_user_0")) {
          return com.peldetia.www.top6000.R.layout.item_interest_user;
        }
        break;
      }
      case 1858074557: {
        if(tag.equals("layout/item_interest_tag_0")) {
          return com.peldetia.www.top6000.R.layout.item_interest_tag;
        }
        break;
      }
      case 1863240167: {
        if(tag.equals("layout/activity_releas_shadow_0")) {
          return com.peldetia.www.top6000.R.layout.activity_releas_shadow;
        }
        break;
      }
      case 1889652924: {
        if(tag.equals("layout/empty_magazine_0")) {
          return com.peldetia.www.top6000.R.layout.empty_magazine;
        }
        break;
      }
      case 1917795246: {
        if(tag.equals("layout/activity_settings_message_toggle_0")) {
          return com.peldetia.www.top6000.R.layout.activity_settings_message_toggle;
        }
        break;
      }
      case 1938999597: {
        if(tag.equals("layout/item_picture3_0")) {
          return com.peldetia.www.top6000.R.layout.item_picture3;
        }
        break;
      }
      case 1963729919: {
        if(tag.equals("layout/item_discovery_tour_0")) {
          return com.peldetia.www.top6000.R.layout.item_discovery_tour;
        }
        break;
      }
      case 2058266558: {
        if(tag.equals("layout/item_parash_layout_0")) {
          return com.peldetia.www.top6000.R.layout.item_parash_layout;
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
      case 2101634417: {
        if(tag.equals("layout/activity_share_person_0")) {
          return com.peldetia.www.top6000.R.layout.activity_share_person;
        }
        break;
      }
      case 2112499783: {
        if(tag.equals("layout/activity_praise_list_0")) {
          return com.peldetia.www.top6000.R.layout.activity_praise_list;
        }
        break;
      }
      case 2129713942: {
        if(tag.equals("layout/item_black_list_0")) {
          return com.peldetia.www.top6000.R.layout.item_black_list;
        }
        break;
      }
      case 2135003784: {
        if(tag.equals("layout/activity_search_user_0")) {
          return com.peldetia.www.top6000.R.layout.activity_search_user;
        }
        break;
      }
      case 2136672339: {
        if(tag.equals("layout/activity_magazine_details_0")) {
          return com.peldetia.www.top6000.R.layout.activity_magazine_details;
        }
        break;
      }
    }
    // The single not-found exit, shared by unknown hashes and by hash matches whose text differs.
    return 0;
  }
  /**
   * Turns an integer id into the property name stored at that position in InnerBrLookup.sKeys, or
   * null when the id is out of range.
   */
  String convertBrIdToString(int localId) {
    // The range check comes before indexing, so a negative or too-large id returns null instead of
    // throwing ArrayIndexOutOfBoundsException. With 14 names, ids 0 to 13 resolve to a name, and
    // 14 or -1 give null.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
        return InnerBrLookup.sKeys[localId];
    }
    // An id with no name gives null, not an empty string, so callers must not assume a non-null
    // result.
    return null;
  }
  /**
   * The name table is created when this nested class is first initialised. By Java's class
   * initialisation rules that happens on the first access to sKeys, not when DataBinderMapper
   * itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * The array position is the id given to convertBrIdToString, so the order of these names is
     * the mapping itself. Index 0 is "_all", 5 is "opus" and 13 is "viewHolder". Inserting,
     * removing or reordering an entry moves every later name to a different id, so any id held
     * elsewhere for these names has to change in step. The length, 14 here, is the exclusive upper
     * bound used by the range check.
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
