/*
 * Packs a type code, a target and a payload into one Runnable, so many different UI updates can be
 * posted through a single class. run() switches on the type and casts target and payload to the
 * classes that branch expects. It then reads that target's fields or calls its methods. A
 * mismatched pairing fails with ClassCastException only when run() executes, not when the object
 * is built. Each of the codes 0 to 28 has its own case, and any other value falls into the default
 * branch. Several dialog cases dismiss the holder's earlier dialog of the same kind if it is
 * showing, then create, store and show a new one.
 */
package com.cynovia.project;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.faw.sdk.models.account.VipInfo;
import com.faw.sdk.models.extraData.FawUserExtraData;
import com.faw.sdk.models.packet.VipPacketModel;
import com.faw.sdk.models.redPacket.anchor.AnchorConfig;
import com.faw.sdk.models.redPacket.anchor.AnchorRewardGear;
import com.faw.sdk.models.redPacket.live.gain.LiveAnchorGainDetailModel;
import com.faw.sdk.models.sql.SqlGiftModel;
import com.faw.sdk.models.sql.SqlUserAccount;
import com.faw.sdk.models.sql.redPacket.SqlRedPacketModel;
import com.faw.sdk.models.ui.pass.reset.ResetPassConfig;
import com.faw.sdk.models.ui.phone.binding.PhoneBindingConfig;
import com.faw.sdk.models.ui.realname.RealNameConfig;
import com.faw.sdk.ui.account.login.auto.AutoLoginDialog;
import com.faw.sdk.ui.anchor.send.AnchorSendDialog;
import com.faw.sdk.ui.anchor.send.frame.AcitveFrame;
import com.faw.sdk.ui.details.receive.ReceivePacketDetailsDialog;
import com.faw.sdk.ui.exit.ExitGameDialog;
import com.faw.sdk.ui.floating.normal.main.NormalFloatingDialog;
import com.faw.sdk.ui.floating.rebates.ExclusiveRebatesDialog;
import com.faw.sdk.ui.floating.redPacket.frame.mine.live.LiveFrame;
import com.faw.sdk.ui.floating.redPacket.frame.mine.live.gain.user.LiveGainUserDetailFrame;
import com.faw.sdk.ui.floating.redPacket.frame.mine.root.MineRootFrame;
import com.faw.sdk.ui.floating.redPacket.frame.packet.root.PacketRootFrame;
import com.faw.sdk.ui.gift.GiftDialog;
import com.faw.sdk.ui.pass.forget.ForgetPassDialog;
import com.faw.sdk.ui.pass.reset.ResetPassDialog;
import com.faw.sdk.ui.pay.PayDialog;
import com.faw.sdk.ui.pay.PayPresenter;
import com.faw.sdk.ui.phone.binding.PhoneBindingDialog;
import com.faw.sdk.ui.phone.login.sms.SmsCodeDialog;
import com.faw.sdk.ui.realname.RealNameDialog;
import com.faw.sdk.ui.treaty.tip.TreatyTipDialog;
import com.faw.sdk.ui.wechat.binding.WeChatBindingDialog;
import com.faw.sdk.utils.Logger;
import com.impl.base.manager.ImplManager;
import com.impl.base.models.ReportType;
import com.garnelin.ui.floatview.BaseFloatView;
import com.sdk.common.interfaces.ICountDownListener;
import com.sdk.common.utils.CountTimeUtils;
import com.sdk.common.utils.ResourceHelper;
import com.sdk.pay.models.OrderInfo;
import com.sdk.treaty.TreatyManager;
import com.sdk.treaty.models.TreatyType;

import java.util.List;

// Runs one of several UI actions, selected by type, on a target with a payload.
public final class RunnableDispatcher implements Runnable
{

    /**
     * This selects the branch in run(). Values outside 0..28 reach the default branch.
     */
    public final int type;
    /**
     * target and payload are stored untyped. Their real classes depend on type and are checked
     * only by the casts in run().
     */
    public final Object target;
    public final Object payload;

    public RunnableDispatcher(int type, Object target, Object payload)
    {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run()
    {
        switch (type) {
            // An event is reported through ImplManager only for CreateRole, LevelUp and ExitGame;
            // ExitGame carries no data. Other data types skip the report.
            case 0:
                SdkManager sdkManager = (SdkManager) target;
                FawUserExtraData extraData = (FawUserExtraData) payload;
                switch (extraData.getDataType()) {
                    case CreateRole:
                        ImplManager.getInstance().eventReport(sdkManager.activity, ReportType.CreateRole, extraData.getCreateRoleData());
                        break;
                    case LevelUp:
                        ImplManager.getInstance().eventReport(sdkManager.activity, ReportType.RoleLevelUp, extraData.getLevelUpData());
                        break;
                    case ExitGame:
                        ImplManager.getInstance().eventReport(sdkManager.activity, ReportType.ExitGame);
                        break;
                    default:
                        break;
                }
                // For every data type, the data is stored and onEnterGameResult is fired after any
                // report.
                sdkManager.userExtraData = extraData;
                sdkManager.channelListener.onEnterGameResult();
                break;
            // Reports result code -6 with the payload string to the listener's owner, which must
            // be an SdkManager.
            case 1:
                AdLoadListener adLoadListener = (AdLoadListener) target;
                ((SdkManager) adLoadListener.owner).onResult(-6, (String) payload);
                break;
            // Dismisses the loading dialog, shows the message in a short toast on the manager's
            // activity, then reports result code -3 with the same message.
            case 2:
                PayStateCallback accountManager = (PayStateCallback) target;
                String message = (String) payload;
                ActivityHolder.getInstance().dismissLoadingDialog();
                Toast.makeText(((SdkManager) accountManager.manager).activity, message, Toast.LENGTH_SHORT).show();
                ((SdkManager) accountManager.manager).onResult(-3, message);
                break;
            // Builds a fade from alpha 1.0 to 0.5 over 1000 ms. For LEFT or RIGHT it adds a
            // horizontal slide of half the view's own width over the same 1000 ms: -0.5 moves left
            // and +0.5 moves right. Any other edge gets the fade only.
            case 3:
                FloatViewManager2 floatViewManager = (FloatViewManager2) target;
                BaseFloatView.Edge edge = (BaseFloatView.Edge) payload;
                // Each run replaces the owner's previous AnimationSet. The true argument makes the
                // children share the set's interpolator.
                floatViewManager.animationSet = new AnimationSet(true);
                Animation alphaAnimation = new AlphaAnimation(1.0F, 0.5F);
                alphaAnimation.setDuration(1000L);
                floatViewManager.animationSet.addAnimation(alphaAnimation);
                if (edge == BaseFloatView.Edge.LEFT) {
                    Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -0.5F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
                    translateAnimation.setDuration(1000L);
                    floatViewManager.animationSet.addAnimation(translateAnimation);
                }
                if (edge == BaseFloatView.Edge.RIGHT) {
                    Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
                    translateAnimation.setDuration(1000L);
                    floatViewManager.animationSet.addAnimation(translateAnimation);
                }
                // When the red-packet float is on, the current image cross-fades over 2000 ms into
                // the drawable named faw_red_bag_float_view_2.
                if (SdkManager.getInstance().userAccount.isShowRedPacketFloat()) {
                    Drawable[] drawables = new Drawable[2];
                    drawables[0] = floatViewManager.floatImage.getDrawable();
                    Activity floatActivity = floatViewManager.activity;
                    drawables[1] = ContextCompat.getDrawable(floatActivity,
                            ResourceHelper.getDrawableId(floatActivity, "faw_red_bag_float_view_2"));
                    TransitionDrawable transitionDrawable = new TransitionDrawable(drawables);
                    floatViewManager.floatImage.setImageDrawable(transitionDrawable);
                    transitionDrawable.startTransition(2000);
                    transitionDrawable.setCrossFadeEnabled(true);
                }
                Logger.debug("执行动画集合");
                // fillAfter keeps the end state after the animation finishes, so the view stays
                // half-faded and shifted instead of snapping back.
                floatViewManager.animationSet.setFillAfter(true);
                floatViewManager.animationSet.setAnimationListener(new FloatAnimationListener());
                // The set is not started here. A FloatAnimationRunnable built with 2 is run on the
                // activity's UI thread to act on it.
                floatViewManager.activity.runOnUiThread(new FloatAnimationRunnable(floatViewManager, 2));
                break;
            // The new dialog is kept in the holder's field, which is what lets the next call of
            // this case find it and dismiss it if it is still showing.
            case 4:
                ActivityHolder activityHolder = (ActivityHolder) target;
                ResetPassConfig resetPassConfig = (ResetPassConfig) payload;
                Dialog shownDialog = activityHolder.resetPassDialog;
                if (shownDialog != null && shownDialog.isShowing()) {
                    activityHolder.resetPassDialog.dismiss();
                }
                activityHolder.showDialog(activityHolder.resetPassDialog = new ResetPassDialog(activityHolder.activity, resetPassConfig));
                break;
            case 5:
                activityHolder = (ActivityHolder) target;
                PhoneBindingConfig phoneBindingConfig = (PhoneBindingConfig) payload;
                shownDialog = activityHolder.phoneBindingDialog;
                if (shownDialog != null && shownDialog.isShowing()) {
                    activityHolder.phoneBindingDialog.dismiss();
                }
                activityHolder.showDialog(activityHolder.phoneBindingDialog = new PhoneBindingDialog(activityHolder.activity, phoneBindingConfig));
                break;
            case 6:
                activityHolder = (ActivityHolder) target;
                AnchorConfig anchorConfig = (AnchorConfig) payload;
                shownDialog = activityHolder.anchorSendDialog;
                if (shownDialog != null && shownDialog.isShowing()) {
                    activityHolder.anchorSendDialog.dismiss();
                }
                activityHolder.showDialog(activityHolder.anchorSendDialog = new AnchorSendDialog(activityHolder.activity, anchorConfig));
                break;
            case 7:
                activityHolder = (ActivityHolder) target;
                RealNameConfig realNameConfig = (RealNameConfig) payload;
                shownDialog = activityHolder.realNameDialog;
                if (shownDialog != null && shownDialog.isShowing()) {
                    activityHolder.realNameDialog.dismiss();
                }
                activityHolder.showDialog(activityHolder.realNameDialog = new RealNameDialog(activityHolder.activity, realNameConfig));
                break;
            case 8:
                activityHolder = (ActivityHolder) target;
                // Unlike the other dialog cases, the exit dialog is built on the Activity passed
                // as payload, not on the holder's activity.
                Activity activity = (Activity) payload;
                shownDialog = activityHolder.exitGameDialog;
                if (shownDialog != null && shownDialog.isShowing()) {
                    activityHolder.exitGameDialog.dismiss();
                }
                activityHolder.showDialog(activityHolder.exitGameDialog = new ExitGameDialog(activity));
                break;
            // There is no dialog bookkeeping here. TreatyManager shows the treaty of the given
            // type on the holder's activity.
            case 9:
                activityHolder = (ActivityHolder) target;
                TreatyType treatyType = (TreatyType) payload;
                TreatyManager.getInstance().showTreaty(activityHolder.activity, treatyType);
                break;
            case 10:
                activityHolder = (ActivityHolder) target;
                SqlGiftModel sqlGiftModel = (SqlGiftModel) payload;
                shownDialog = activityHolder.giftDialog;
                if (shownDialog != null && shownDialog.isShowing()) {
                    activityHolder.giftDialog.dismiss();
                }
                activityHolder.showDialog(activityHolder.giftDialog = new GiftDialog(activityHolder.activity, sqlGiftModel));
                break;
            // When the holder has an activity, code 26 is posted through ShellUtils first. The pay
            // dialog is then created and shown with a DialogDismissListener built with 4, whatever
            // that check found. Any earlier pay dialog is not dismissed here.
            case 11:
                activityHolder = (ActivityHolder) target;
                OrderInfo orderInfo = (OrderInfo) payload;
                Activity holderActivity = activityHolder.activity;
                if (holderActivity != null) {
                    ShellUtils.runOnUi(activityHolder, 26, holderActivity);
                }
                activityHolder.showDialogWithListener(activityHolder.payDialog = new PayDialog(activityHolder.activity, orderInfo), new DialogDismissListener(4));
                break;
            case 12:
                // Cases 12 and 13 pass the error message or the logged-in account to
                // AutoLoginDialog's static handlers.
                AutoLoginDialog autoLoginDialog = (AutoLoginDialog) target;
                AutoLoginDialog.loginError(autoLoginDialog, (String) payload);
                break;
            case 13:
                autoLoginDialog = (AutoLoginDialog) target;
                SqlUserAccount sqlUserAccount = (SqlUserAccount) payload;
                AutoLoginDialog.loginSuccess(autoLoginDialog, sqlUserAccount);
                break;
            case 14:
                // Stores the chosen gear, then shows its count, its amount, and the amount
                // prefixed with ¥. Example: a gear with count 3 and amount 6 shows 3, 6 and ¥6.
                AcitveFrame acitveFrame = (AcitveFrame) target;
                AnchorRewardGear anchorRewardGear = acitveFrame.selectedGear = (AnchorRewardGear) payload;
                acitveFrame.gearCountText.setText(String.valueOf(anchorRewardGear.getGearCount()));
                acitveFrame.amountText.setText(acitveFrame.selectedGear.getAmount());
                acitveFrame.priceText.setText("¥" + acitveFrame.selectedGear.getAmount());
                break;
            case 15:
                // Swaps the loading view for the list and appends the payload to the existing
                // rows, so repeated calls accumulate entries.
                ReceivePacketDetailsDialog receivePacketDetailsDialog = (ReceivePacketDetailsDialog) target;
                List list = (List) payload;
                receivePacketDetailsDialog.loadingView.setVisibility(View.GONE);
                receivePacketDetailsDialog.recyclerView.setVisibility(View.VISIBLE);
                receivePacketDetailsDialog.detailsList.addAll(list);
                receivePacketDetailsDialog.adapter.notifyDataSetChanged();
                break;
            case 16:
                NormalFloatingDialog normalFloatingDialog = (NormalFloatingDialog) target;
                VipInfo vipInfo = (VipInfo) payload;
                // The VIP info is handed to NormalFloatingDialog's static updater.
                NormalFloatingDialog.updateTabVipInfo(normalFloatingDialog, vipInfo);
                break;
            case 17:
                // Replaces only the first packet whose id equals the payload's id. If none
                // matches, the list is left unchanged, but the adapter is refreshed anyway.
                ExclusiveRebatesDialog exclusiveRebatesDialog = (ExclusiveRebatesDialog) target;
                VipPacketModel vipPacketModel = (VipPacketModel) payload;
                for (int index = 0; index < exclusiveRebatesDialog.packetList.size(); index++) {
                    if (((VipPacketModel) exclusiveRebatesDialog.packetList.get(index)).getPacketId() == vipPacketModel.getPacketId()) {
                        exclusiveRebatesDialog.packetList.set(index, vipPacketModel);
                        break;
                    }
                }
                exclusiveRebatesDialog.adapter.notifyDataSetChanged();
                break;
            case 18:
                exclusiveRebatesDialog = (ExclusiveRebatesDialog) target;
                String str = (String) payload;
                // The countdown label is updated only while it is visible; a hidden label keeps
                // its old text.
                if (exclusiveRebatesDialog.countDownText.getVisibility() == View.VISIBLE) {
                    exclusiveRebatesDialog.countDownText.setText("距离结束时间" + str);
                }
                break;
            case 19:
                exclusiveRebatesDialog = (ExclusiveRebatesDialog) target;
                List list2 = (List) payload;
                // Appends without clearing, unlike case 21.
                exclusiveRebatesDialog.packetList.addAll(list2);
                exclusiveRebatesDialog.adapter.notifyDataSetChanged();
                break;
            case 20:
                LiveFrame liveFrame = (LiveFrame) target;
                LiveAnchorGainDetailModel liveAnchorGainDetailModel = (LiveAnchorGainDetailModel) payload;
                // The payload goes to the frame's owner together with the frame's current
                // liveData.
                liveFrame.owner.showLiveAnchorGainDetail(liveAnchorGainDetailModel, liveFrame.liveData);
                break;
            case 21:
                liveFrame = (LiveFrame) target;
                List list3 = (List) payload;
                liveFrame.loadingView.setVisibility(View.GONE);
                liveFrame.recyclerView.setVisibility(View.VISIBLE);
                // Clearing before adding leaves exactly the payload rows after each call.
                liveFrame.dataList.clear();
                liveFrame.dataList.addAll(list3);
                liveFrame.adapter.notifyDataSetChanged();
                break;
            case 22:
                LiveGainUserDetailFrame liveGainUserDetailFrame = (LiveGainUserDetailFrame) target;
                List list4 = (List) payload;
                liveGainUserDetailFrame.recyclerView.setVisibility(View.VISIBLE);
                liveGainUserDetailFrame.loadingView.setVisibility(View.GONE);
                // Appends like case 15, so rows from earlier calls remain.
                liveGainUserDetailFrame.dataList.addAll(list4);
                liveGainUserDetailFrame.adapter.notifyDataSetChanged();
                break;
            case 23:
                MineRootFrame mineRootFrame = (MineRootFrame) target;
                String str2 = (String) payload;
                mineRootFrame.userNameText.setText(str2);
                break;
            case 24:
                PacketRootFrame packetRootFrame = (PacketRootFrame) target;
                SqlRedPacketModel sqlRedPacketModel = (SqlRedPacketModel) payload;
                // Loading is hidden, the packet is updated in RedPacketStore, and the list is
                // refreshed before any toast is shown.
                packetRootFrame.hideLoading();
                RedPacketStore.getInstance().updatePacket(sqlRedPacketModel);
                packetRootFrame.adapter.notifyDataSetChanged();
                // The null check is needed because the boxed reward type is unboxed on the next
                // line. A null type or type 1 toasts the amount with the 元 suffix, type 2 toasts
                // it without the suffix, and any other type shows no toast. Example: amount 50
                // with type 2 gives 打开获得了50.
                if (sqlRedPacketModel.getRewardType() != null) {
                    int rewardType = sqlRedPacketModel.getRewardType();
                    if (rewardType != 1) {
                        if (rewardType == 2) {
                            packetRootFrame.toastMessage("打开获得了" + sqlRedPacketModel.getAmount());
                        }
                    } else {
                        packetRootFrame.toastMessage("打开获得了" + sqlRedPacketModel.getAmount() + "元");
                    }
                } else {
                    packetRootFrame.toastMessage("打开获得了" + sqlRedPacketModel.getAmount() + "元");
                }
                break;
            case 25:
                ForgetPassDialog forgetPassDialog = (ForgetPassDialog) target;
                Long l = (Long) payload;
                ICountDownListener countDownListener = forgetPassDialog.countDownListener;
                // The payload is multiplied by 1000 before it reaches CountTimeUtils; for example,
                // 60 becomes 60000. Each call starts a new timer with the dialog's listener.
                new CountTimeUtils(l * 1000L, countDownListener).start();
                break;
            case 26:
                PayPresenter payPresenter = (PayPresenter) target;
                OrderInfo orderInfo2 = (OrderInfo) payload;
                // The order goes to PayPresenter's static payOrder.
                PayPresenter.payOrder(payPresenter, orderInfo2);
                break;
            case 27:
                SmsCodeDialog smsCodeDialog = (SmsCodeDialog) target;
                // Stores the number, starts the dialog's countdown timer, hides the error and
                // resend views, shows the number after +86 in the tip, and clears any entered
                // code.
                String str3 = smsCodeDialog.phoneNumber = (String) payload;
                smsCodeDialog.countTimer.start();
                smsCodeDialog.errorView.setVisibility(View.GONE);
                smsCodeDialog.resendView.setVisibility(View.GONE);
                smsCodeDialog.sendTipText.setText("验证码已发送至+86 " + str3);
                smsCodeDialog.codeInput.clearCode();
                break;
            case 28:
                TreatyTipDialog treatyTipDialog = (TreatyTipDialog) target;
                SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) payload;
                // LinkMovementMethod lets clickable spans in the text respond to taps. The
                // transparent highlight colour hides the tint that would otherwise show on press.
                treatyTipDialog.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                treatyTipDialog.contentText.setHighlightColor(Color.TRANSPARENT);
                treatyTipDialog.contentText.setText(spannableStringBuilder);
                break;
            default:
                // Any type outside 0..28 lands here, so target must be a WeChatBindingDialog. The
                // payload string is shown as a visible error.
                WeChatBindingDialog weChatBindingDialog = (WeChatBindingDialog) target;
                String str4 = (String) payload;
                weChatBindingDialog.errorText.setText(str4);
                weChatBindingDialog.errorText.setVisibility(View.VISIBLE);
                break;
        }
    }
}
