package com.zennerel.channel.hundred;

import com.bstsdk.usrcck.BstSDKManager;
import com.bstsdk.usrcck.model.GameRoleData;
import com.bstsdk.usrcck.model.OrderInfo;
import com.zennerel.sdk.channel.ChannelProxyPay;
import com.zennerel.sdk.models.MergePayParams;
import com.zennerel.sdk.utils.Logger;

import org.json.JSONObject;

public class HundredPay extends ChannelProxyPay {

    @Override
    public void pay(MergePayParams payParams) {
        Logger.debug("700 --> pay , " + payParams);
        try {
            // The extension must be JSON holding the timestamp, amount and sign that are passed
            // through to the channel. Invalid JSON throws here, and the payment fails with 404104.
            JSONObject payExtraDataJo = new JSONObject(payParams.getUsExtension());
            String timestamp = payExtraDataJo.optString("timestamp", "");
            // amount defaults to "". Double.parseDouble("") then throws, so a missing amount
            // fails the payment the same way.
            String amount = payExtraDataJo.optString("amount", "");
            String sign = payExtraDataJo.optString("sign", "");
            Logger.debug("700 --> timestamp , " + timestamp + " , sign : " + sign);

            GameRoleData gameRoleData = new GameRoleData();
            gameRoleData.setServerId(payParams.getServerId());
            //服务器名称
            gameRoleData.setServerName(payParams.getServerName());
            //角色ID
            gameRoleData.setRoleId(payParams.getRoleId());
            //角色名称
            gameRoleData.setRoleName(payParams.getRoleName());
            //角色等级
            gameRoleData.setRoleLevel(payParams.getRoleLevel());
            //余额
            gameRoleData.setRoleBalance("0");

            //工会角色ID
            gameRoleData.setPartyRoleId("");
            //战力 没有填 ""
            gameRoleData.setRolePower("");
            //角色vip等级
            gameRoleData.setVipLevel("0");
            //性别 没有填 ""
            gameRoleData.setRoleGender("");
            //工会名称 没有填 ""
            gameRoleData.setPartyName("");
            //玩家在游戏中的职业id 没有填 ""
            gameRoleData.setProfessionId("");
            //玩家在游戏中的职业 没有填 ""
            gameRoleData.setProfession("");
            // The friend list and the extras below are sent as the literal JSON empty array
            // string, not as an empty string.
            gameRoleData.setFriendList("[]");
            //事件名称
            gameRoleData.setEventName("充值");

            OrderInfo orderInfo = new OrderInfo();
            // CP订单号
            orderInfo.setCpOrderID(payParams.getMergeOrderId());

            // 订单金额
            orderInfo.setAmount(Double.parseDouble(amount));

            // 商品数量
            orderInfo.setCount(payParams.getBuyNum());
            //商品ID
            orderInfo.setGoodsID(payParams.getProductId());
            //商品名称
            orderInfo.setGoodsName(payParams.getProductName());
            //商品描述
            orderInfo.setGoodsDesc(payParams.getProductDesc());
            //自定义字段
            orderInfo.setExtrasParams("[]");
            // timestamp and sign are forwarded unchanged from the extension; they are not
            // recomputed from the order fields set above.
            BstSDKManager.getInstance().SdkShowRecharge(gameRoleData, orderInfo, timestamp, sign);
        }catch (Exception e){
            // Any failure above is reported to the game as a failed payment.
            e.fillInStackTrace();
            onChannelResult(404104, "Message : " + e);
        }
    }
}
