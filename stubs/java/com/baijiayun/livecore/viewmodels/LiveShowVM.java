// Stand-in for the maker's live SDK live-show services (not available here): likes, products, rewards, balance, phone binding.
package com.baijiayun.livecore.viewmodels;

import android.text.TextUtils;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.RoomSeed;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPLiveProductModel;
import com.baijiayun.livecore.models.LPMessageModel;
import com.baijiayun.livecore.models.LPProductSearchResult;
import com.baijiayun.livecore.models.LPRewardMessageData;
import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel;
import com.baijiayun.livecore.models.livereward.LPRechargeParamsModel;
import com.baijiayun.livecore.models.livereward.LPRewardConfigUpdateModel;
import com.baijiayun.livecore.models.livereward.LPRewardDataModel;
import com.baijiayun.livecore.models.livereward.LPRewardModel;
import com.baijiayun.livecore.models.livereward.LPRewardResultModel;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

public class LiveShowVM extends LPBaseVM {
    private final List<LPLiveProductModel> products = new ArrayList<>(RoomSeed.products);
    private LPLiveProductModel explainProduct = new LPLiveProductModel();
    private boolean productVisible = RoomSeed.productVisible;
    private int loadedCount = RoomSeed.productPageSize;
    private int likeCount = RoomSeed.likeCount;
    private final Set<String> tokens = new HashSet<>();
    private int orderSeq;
    private final PublishSubject<Integer> likeCountChange = PublishSubject.create();
    private final PublishSubject<LPLiveRewardConfigModel> specialEffectsDisplay = PublishSubject.create();
    private final BehaviorSubject<Boolean> productVisibleSubject = BehaviorSubject.createDefault(productVisible);
    private final BehaviorSubject<LPRewardConfigUpdateModel> rewardConfigUpdate = BehaviorSubject.createDefault(rewardConfig());
    private final PublishSubject<List<LPLiveProductModel>> sellProducts = PublishSubject.create();
    private final PublishSubject<Integer> productCount = PublishSubject.create();
    private final BehaviorSubject<LPLiveProductModel> productExplain = BehaviorSubject.createDefault(explainProduct);

    public LiveShowVM(LiveRoom room) {
        super(room);
        renumber();
        // a broadcast (also one a test pushes) becomes the room's state, as the server's would
        productExplain.subscribe(product -> explainProduct = product);
        productVisibleSubject.subscribe(visible -> productVisible = visible);
    }

    public int getLiveShowType() {
        return RoomSeed.liveShowType;
    }

    // likes

    public void requestLiveLikeCount() {
        emit(likeCountChange, likeCount);
    }

    public void requestLiveLike() {
        emit(likeCountChange, ++likeCount);
    }

    public Observable<Integer> getObservableOfLiveLikeCountChange() {
        return likeCountChange;
    }

    // products

    private void renumber() {
        for (int i = 0; i < products.size(); i++) products.get(i).setSerialNumber(i + 1);
    }

    private LPLiveProductModel find(String productId) {
        for (LPLiveProductModel product : products) {
            if (product.getId().equals(productId)) return product;
        }
        return null;
    }

    private List<LPLiveProductModel> filter(boolean onSale) {
        List<LPLiveProductModel> list = new ArrayList<>();
        for (LPLiveProductModel product : products) {
            if (product.isOnShelf() == onSale) list.add(product);
        }
        return list;
    }

    private void productsChanged() {
        emit(sellProducts, getSellProductsAll());
        emit(productCount, getProductCount());
    }

    public List<LPLiveProductModel> getProductsOnSale() {
        return filter(true);
    }

    public List<LPLiveProductModel> getProductsNotSale() {
        return filter(false);
    }

    public List<LPLiveProductModel> getSellProductsAll() {
        List<LPLiveProductModel> onSale = filter(true);
        return new ArrayList<>(onSale.subList(0, Math.min(loadedCount, onSale.size())));
    }

    public int getProductCount() {
        return filter(true).size();
    }

    public LPLiveProductModel getExplainProduct() {
        return explainProduct;
    }

    public boolean isProductVisible() {
        return productVisible;
    }

    public void setProductVisible(boolean visible) {
        productVisible = visible;
        emit(productVisibleSubject, visible);
    }

    public void requestChangeSaleState(String productId, boolean onSale) {
        LPLiveProductModel product = find(productId);
        if (product == null) return;
        product.setOnShelf(onSale);
        if (!onSale && productId.equals(explainProduct.getId())) requestExplainProduct("");
        productsChanged();
    }

    public void requestExplainProduct(String productId) {
        LPLiveProductModel product = find(productId);
        explainProduct = product != null && product.isOnShelf() ? product : new LPLiveProductModel();
        emit(productExplain, explainProduct);
    }

    public void requestNextPage() {
        if (loadedCount >= getProductCount()) return;
        loadedCount += RoomSeed.productPageSize;
        productsChanged();
    }

    public void refreshProductList() {
        productsChanged();
    }

    public Observable<LPProductSearchResult> getObservableOfSearchResults(String keyword) {
        List<LPLiveProductModel> result = new ArrayList<>();
        if (!TextUtils.isEmpty(keyword)) {
            for (LPLiveProductModel product : room.isTeacherOrAssistant() ? products : getProductsOnSale()) {
                if (product.getName() != null && product.getName().contains(keyword)) result.add(product);
            }
        }
        return answer(new LPProductSearchResult(keyword, result));
    }

    public Observable<Boolean> requestSortOnSellProducts(List<LPLiveProductModel> list) {
        if (list == null || !room.isTeacherOrAssistant()) return answer(false);
        List<LPLiveProductModel> sorted = new ArrayList<>();
        for (LPLiveProductModel product : list) {
            LPLiveProductModel own = find(product.getId());
            if (own != null && !sorted.contains(own)) sorted.add(own);
        }
        for (LPLiveProductModel product : products) {
            if (!sorted.contains(product)) sorted.add(product);
        }
        products.clear();
        products.addAll(sorted);
        renumber();
        productsChanged();
        return answer(true);
    }

    public Observable<List<LPLiveProductModel>> getObservableOfSellProducts() {
        return sellProducts;
    }

    public Observable<Integer> getObservableOfProductCount() {
        return productCount;
    }

    public Observable<LPLiveProductModel> getObservableOfProductExplain() {
        return productExplain;
    }

    public Observable<Boolean> getObservableOfProductVisible() {
        return productVisibleSubject;
    }

    // rewards: the configuration, the balance and the phone pair are the server's, read from RoomSeed when asked

    private static LPRewardConfigUpdateModel rewardConfig() {
        return new LPRewardConfigUpdateModel(new LPRewardDataModel<>(RoomSeed.cashOpen, RoomSeed.cashConfigs, RoomSeed.cashMinMoney),
                new LPRewardDataModel<>(RoomSeed.giftOpen, RoomSeed.gifts, 0f));
    }

    public void triggerUpdateRewardConfig() {
        emit(rewardConfigUpdate, rewardConfig());
    }

    public Observable<LPRewardConfigUpdateModel> getObservableOfRewardConfigUpdate() {
        return rewardConfigUpdate;
    }

    public Observable<LPLiveRewardConfigModel> getObservableOfSpecialEffectsDisplay() {
        return specialEffectsDisplay;
    }

    private boolean isValidToken(String token) {
        return token != null && (tokens.contains(token) || token.equals(RoomSeed.token));
    }

    private static boolean isConfigured(LPRewardModel model) {
        if (model.type == 1) return RoomSeed.cashOpen;
        if (!RoomSeed.giftOpen) return false;
        for (LPLiveRewardConfigModel gift : RoomSeed.gifts) {
            if (TextUtils.equals(gift.name, model.rewardName) && Math.round(gift.price * 100) == model.money) return true;
        }
        return false;
    }

    public Observable<LPRewardResultModel> startReward(LPRewardModel model) {
        if (model.money > 0 && !isValidToken(model.token)) return fail("验证信息失效");
        if (!isConfigured(model)) return answer(new LPRewardResultModel(true, ""));
        if (model.money > RoomSeed.balance) return fail("余额不足");
        RoomSeed.balance -= model.money;
        IUserModel me = room.getCurrentUser();
        boolean gift = model.type == 2;
        if (gift && model.specialEffects != 0) {
            LPLiveRewardConfigModel effect = new LPLiveRewardConfigModel(model.rewardName, model.customImg, model.specialEffects);
            effect.giftUrl = model.giftUrl;
            effect.price = model.money / 100f;
            effect.isFloat = model.isFloat;
            effect.sendUserName = me.getName();
            emit(specialEffectsDisplay, effect);
        }
        LPMessageModel message = new LPMessageModel(me, "");
        message.messageType = LPConstants.MessageType.Reward;
        message.data = new LPRewardMessageData(gift ? model.rewardName : "", String.format(Locale.US, "%.2f", model.money / 100f),
                model.customImg, gift ? "reward-gift" : "reward-cash", model.isFloat ? 1 : 0);
        room.getChatVM().receive(message);
        return answer(new LPRewardResultModel(false, "R" + (++orderSeq)));
    }

    public Observable<Integer> getAccountBalance(String token) {
        return isValidToken(token) ? answer(RoomSeed.balance) : fail("验证信息失效");
    }

    public Observable<LPRechargeParamsModel> getObservableOfStartRecharge(int amountCents, String token) {
        if (!isValidToken(token)) return fail("验证信息失效");
        if (amountCents <= 0) return fail("充值金额无效");
        LPRechargeParamsModel order = new LPRechargeParamsModel();
        order.orderId = "O" + (++orderSeq);
        order.amount = amountCents;
        order.appId = LiveSDK.WX_PAY_APP_ID;
        order.partnerId = "1900000109";
        order.prepayId = "wx" + System.currentTimeMillis() + orderSeq;
        order.packageValue = "Sign=WXPay";
        order.nonceStr = UUID.randomUUID().toString().replace("-", "");
        order.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        order.sign = md5("appid=" + order.appId + "&noncestr=" + order.nonceStr + "&package=" + order.packageValue
                + "&partnerid=" + order.partnerId + "&prepayid=" + order.prepayId + "&timestamp=" + order.timeStamp);
        return answer(order);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public Observable<Boolean> getVerificationCode(String phone) {
        return answer(!TextUtils.isEmpty(phone));
    }

    public Observable<String> checkPhoneCode(String phone, String code) {
        if (RoomSeed.phone == null || !RoomSeed.phone.equals(phone) || !TextUtils.equals(RoomSeed.phoneCode, code)) {
            return fail("验证码错误");
        }
        String token = "token-" + phone;
        tokens.add(token);
        return answer(token);
    }
}
