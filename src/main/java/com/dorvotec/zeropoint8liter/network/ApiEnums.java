/*
 * Maps the codes the server API sends and receives onto Java enums, and registers LoganSquare type
 * converters for most of them. Most enums keep their wire code in a private field, return it from
 * toString, and offer a static getEnum that scans values() and compares that code ignoring case.
 * PurchaseType and PayType compare ints instead, Country and Language compare their constant
 * names, and ItemType and TryType have no lookup. No lookup throws on null or unknown input; each
 * one falls back to a default of its own or to null, so callers must know which. Several enums
 * also carry an Android string resource ID for display.
 */
package com.dorvotec.zeropoint8liter.network;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.error.ServerResultCode;
import com.dorvotec.zeropoint8liter.network.typeconverter.ActionTypeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.AskCodeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.BuyDivConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.BuySelectorTypeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.CampaignApplyStatusCodeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.CampaignCodeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.CampaignTypeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.CategoryTypeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.CountryConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.CsTypeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.DeliveryTypeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.DomainCodeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.ExchangeRefundReasonConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.ExchangeRefundStepConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.FinalizedTypeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.GenderConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.HeartTypeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.ItemTypeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.LanguageConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.MemberStatusConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.MessageCodeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.ObjectCodeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.OptionCodeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.OptionGroupCodeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.OptionGroupKeyConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.OrderStatusConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.PayStatusConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.PayType2Converter;
import com.dorvotec.zeropoint8liter.network.typeconverter.PayTypeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.PromotionTypeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.PurchaseType2Converter;
import com.dorvotec.zeropoint8liter.network.typeconverter.PurchaseTypeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.ResultCodeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.ReviewStatusConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.ReviewTypeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.SalesStatusConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.SectionCodeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.ShippingStatusConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.ShippingTypeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.SnsCodeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.TargetCodeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.TryDivConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.TryProgressCodeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.TryResultCodeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.TryTypeConverter;

/**
 * Holds no instance state, and its only instance member is registerTypeConverter, so an instance
 * exists just to make that call; the enums are implicitly static nested types reached as
 * ApiEnums.X.
 */
public class ApiEnums {

    /**
     * Puts one converter instance per type into LoganSquare's global registry, which LoganSquare
     * consults when a model field has one of these types. It therefore has to run before any such
     * model is parsed or serialized. ServerResultCode from the error package is registered here
     * alongside the nested enums.
     */
    public void registerTypeConverter() {
        LoganSquare.registerTypeConverter(ApiEnums.AskCode.class, new AskCodeConverter());
        LoganSquare.registerTypeConverter(ApiEnums.CampaignCode.class, new CampaignCodeConverter());
        LoganSquare.registerTypeConverter(ApiEnums.Country.class, new CountryConverter());
        LoganSquare.registerTypeConverter(ApiEnums.Gender.class, new GenderConverter());
        LoganSquare.registerTypeConverter(ApiEnums.ItemType.class, new ItemTypeConverter());
        LoganSquare.registerTypeConverter(ApiEnums.Language.class, new LanguageConverter());
        LoganSquare.registerTypeConverter(ApiEnums.MemberStatus.class, new MemberStatusConverter());
        LoganSquare.registerTypeConverter(ApiEnums.MessageCode.class, new MessageCodeConverter());
        LoganSquare.registerTypeConverter(ApiEnums.OptionCode.class, new OptionCodeConverter());
        LoganSquare.registerTypeConverter(ApiEnums.OptionGroupCode.class, new OptionGroupCodeConverter());
        LoganSquare.registerTypeConverter(ApiEnums.OptionGroupKey.class, new OptionGroupKeyConverter());
        LoganSquare.registerTypeConverter(ServerResultCode.class, new ResultCodeConverter());
        LoganSquare.registerTypeConverter(ApiEnums.CategoryType.class, new CategoryTypeConverter());
        LoganSquare.registerTypeConverter(ApiEnums.ReviewWritingStatus.class, new ReviewStatusConverter());
        LoganSquare.registerTypeConverter(ApiEnums.SnsCode.class, new SnsCodeConverter());
        LoganSquare.registerTypeConverter(ApiEnums.TargetCode.class, new TargetCodeConverter());
        LoganSquare.registerTypeConverter(ApiEnums.TryResultCode.class, new TryResultCodeConverter());
        LoganSquare.registerTypeConverter(ApiEnums.TryType.class, new TryTypeConverter());
        LoganSquare.registerTypeConverter(ApiEnums.CampaignApplyStatus.class, new CampaignApplyStatusCodeConverter());
        LoganSquare.registerTypeConverter(ApiEnums.PayType.class, new PayTypeConverter());
        LoganSquare.registerTypeConverter(ApiEnums.PurchaseType.class, new PurchaseTypeConverter());
        LoganSquare.registerTypeConverter(ApiEnums.PayStatus.class, new PayStatusConverter());
        LoganSquare.registerTypeConverter(ApiEnums.FinalizedType.class, new FinalizedTypeConverter());
        LoganSquare.registerTypeConverter(ApiEnums.OrderStatus.class, new OrderStatusConverter());
        LoganSquare.registerTypeConverter(ApiEnums.PayType2.class, new PayType2Converter());
        LoganSquare.registerTypeConverter(ApiEnums.ShippingStatus.class, new ShippingStatusConverter());
        LoganSquare.registerTypeConverter(ApiEnums.ShippingType.class, new ShippingTypeConverter());
        LoganSquare.registerTypeConverter(ApiEnums.CampaignType.class, new CampaignTypeConverter());
        LoganSquare.registerTypeConverter(ApiEnums.BuySelectorType.class, new BuySelectorTypeConverter());
        LoganSquare.registerTypeConverter(ApiEnums.ExchangeRefundStep.class, new ExchangeRefundStepConverter());
        LoganSquare.registerTypeConverter(ApiEnums.CsType.class, new CsTypeConverter());
        LoganSquare.registerTypeConverter(ApiEnums.ExchangeRefundReason.class, new ExchangeRefundReasonConverter());
        LoganSquare.registerTypeConverter(ApiEnums.PromotionType.class, new PromotionTypeConverter());
        LoganSquare.registerTypeConverter(ApiEnums.SalesStatus.class, new SalesStatusConverter());
        LoganSquare.registerTypeConverter(ApiEnums.PurchaseType2.class, new PurchaseType2Converter());
        LoganSquare.registerTypeConverter(ApiEnums.ReviewType.class, new ReviewTypeConverter());
        LoganSquare.registerTypeConverter(ApiEnums.HeartType.class, new HeartTypeConverter());
        LoganSquare.registerTypeConverter(ApiEnums.ActionType.class, new ActionTypeConverter());
        LoganSquare.registerTypeConverter(ObjectCode.class, new ObjectCodeConverter());
        LoganSquare.registerTypeConverter(TryProgressCode.class, new TryProgressCodeConverter());
        LoganSquare.registerTypeConverter(SectionCode.class, new SectionCodeConverter());
        LoganSquare.registerTypeConverter(TryDiv.class, new TryDivConverter());
        LoganSquare.registerTypeConverter(BuyDiv.class, new BuyDivConverter());
        LoganSquare.registerTypeConverter(DomainCode.class, new DomainCodeConverter());
        // OnOff, OrderType, Sort, LeaveMemberReasonCode, PushKey, ProvisionAgreeCode, LinkageType,
        // ReviewCategory, ReviewWriteSearchType, ReviewWriteType, SearchCollectionType, SearchSort
        // and ProductState are not registered here, so this method gives a JSON model field of
        // those types no converter.
        LoganSquare.registerTypeConverter(DeliveryType.class, new DeliveryTypeConverter());
    }

    /**
     * Pairs each country with two string resource IDs and a dialing prefix held as a String.
     * Lookup goes by the constant name, never by the prefix.
     */
    public enum Country {

        US(R.string.country_code_USA, R.string.country_name_USA, "1"), KR(R.string.country_code_KOR, R.string.country_name_KOR, "82"), CN(R.string.country_code_CHN, R.string.country_name_CHN, "86")
        , SG(R.string.country_code_SGP, R.string.country_name_SGP, "65");

        /**
         * The three fields are public and read directly, without getters; number holds the dialing
         * prefix without a plus sign, such as "82" for KR.
         */
        public int phoneCodeResourceId;
        public int labelResourceId;
        public String number;

        Country(int phoneCodeResourceId, int labelResourceId, String phoneNumber) {
            this.phoneCodeResourceId = phoneCodeResourceId;
            this.labelResourceId = labelResourceId;
            this.number = phoneNumber;
        }

        /**
         * Compares against toString(), which for Country is the default constant name, so "kr"
         * gives KR while "82" gives null because number is never compared.
         */
        public static Country getEnum(String code)
        {
            // The emptiness check sends both null and "" straight to the null return before the
            // loop runs.
            if(!TextUtils.isEmpty(code))
                for(Country en : values())
                    if(en.toString().equalsIgnoreCase(code))
                        return en;

            return null;
        }
    }

    /**
     * Constant names double as the codes because toString is not overridden, so getEnum("EN")
     * gives en. Null or any other text gives null, since equalsIgnoreCase(null) is false for every
     * constant.
     */
    public enum Language {
        en, ko, zh;

        public static Language getEnum(String code)
        {
            for(Language en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;

            return null;
        }
    }

    /**
     * Has no getEnum and no custom toString, so its only text form is the constant name, such as
     * "POPULAR".
     */
    public enum ItemType {
        POPULAR, RECOMMEND, NEW;
    }

    /**
     * Like ItemType, it has no lookup of its own, and its toString is the constant name, such as
     * "HURRY".
     */
    public enum TryType {
        NEW, HOT, HURRY;
    }

    /**
     * Gives a lower-case text form of a flag: toString returns "on" or "off", while name() still
     * returns "ON" or "OFF". There is no getEnum, so nothing here reads a constant back from text.
     */
    public enum OnOff {
        ON("on"), OFF("off");

        private String value;

        private OnOff(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        /**
         * Maps a boolean straight onto a constant, so value(true).toString() yields "on". The
         * static method shares its name with the instance field, which Java allows because one is
         * a method.
         */
        public static OnOff value(boolean b) {
            return b? ON : OFF;
        }
    }

    /**
     * The codes are lower-case words, so toString and name() differ; for example PREV prints
     * "prev".
     */
    public enum OrderType {
        OLD("old"), NEW("new"),
        PREV("prev"),
        NEXT("next");

        private String value;

        private OrderType(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        /**
         * Null or unknown input falls back to OLD instead of null. So getEnum("NEXT") gives NEXT
         * and getEnum("later") gives OLD, and callers cannot tell a missing value from an explicit
         * "old".
         */
        public static OrderType getEnum(String code)
        {
            for(OrderType en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;

            return OLD;
        }
    }

    /**
     * The codes equal the constant names, so toString and name() agree.
     */
    public enum Sort {
        NEW("NEW"), POPULAR("POPULAR");

        private String value;

        private Sort(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        /**
         * Unlike OrderType this falls back to null, so callers must null-check the result;
         * getEnum("popular") gives POPULAR.
         */
        public static Sort getEnum(String code)
        {
            for(Sort en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;

            return null;
        }
    }

    /**
     * NONE is built with the one-argument constructor, so its stringResId stays at the int default
     * 0. MALE and FEMALE carry label resources.
     */
    public enum Gender {
        NONE(""), MALE("M", R.string.label_man), FEMALE("F", R.string.label_woman);

        private String value;
        private int stringResId;

        /**
         * Returns 0 for NONE. Android never assigns 0 as a resource ID, so passing NONE's result
         * to a string lookup fails, and callers need to rule out NONE first.
         */
        public int getStringResId() {
            return stringResId;
        }

        private Gender(String value) {
            this.value = value;
        }
        private Gender(String value, int labelValue) {
            this.value = value;
            stringResId = labelValue;
        }

        @Override
        public String toString() {
            return value;
        }

        /**
         * Matching ignores case against "M", "F" and "", so "m" gives MALE and "" gives NONE. An
         * unmatched or null code also gives NONE, whose value stays "".
         */
        public static Gender getEnum(String code)
        {
            for(Gender en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;

            return NONE;
        }
    }

    /**
     * Codes are compared as whole strings ignoring case. Because NONE's code is empty, getEnum("")
     * matches NONE in the loop itself, before the fallback is reached.
     */
    public enum MemberStatus {
        NONE(""), NORMAL("1204"), BLACK_LIST("0000");

        private String value;

        private MemberStatus(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        /**
         * An unmatched or null code gives NONE, whose value stays "", as in Gender.
         */
        public static MemberStatus getEnum(String code)
        {
            for(MemberStatus en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;

            return NONE;
        }
    }

    /**
     * Each constant carries its code, a label resource and a follower-count threshold. Only
     * DEFAULT, FACEBOOK, INSTAGRAM and WEIBO set the threshold, to 100, and the rest leave it at
     * 0.
     */
    public enum SnsCode {
        DEFAULT("0101", 100, R.string.label_other_sns_share),
        FACEBOOK("0102", 100, R.string.label_facebook),
        INSTAGRAM("0103", 100, R.string.label_instagram),
        WEIBO("0104", 100, R.string.label_weibo),
        WECHAT("0105", R.string.label_wechat),

        /**
         * No constant uses "0106" or "0114", so those codes reach getEnum's DEFAULT fallback like
         * any unknown code.
         */
        LINE("0107", R.string.label_line),
        TWITTER("0108", R.string.label_twitter),
        WECHATMOMENT("0109", R.string.label_we_chat_moments),
        QQ("0110", R.string.label_qq),
        URL("0111", R.string.label_link),
        SMS("0112", R.string.label_sms),
        KAKAOTALK("0113", R.string.label_kakaotalk),
        MMS("0115", R.string.label_mms),
        WHATSAPP("0116", R.string.label_whatsapp);

        private String value;
        private int followerCountStandard;
        private int stringResId;

        public int getStringResId() {
            return stringResId;
        }

        public int getFollowerCountStandard() {
            return followerCountStandard;
        }

        /**
         * Used by the constants that give no threshold; followerCountStandard then keeps the int
         * default 0, which getFollowerCountStandard returns unchanged.
         */
        private SnsCode(String value, int resourceId)
        {
            this.value = value;
            stringResId = resourceId;
        }

        private SnsCode(String value, int followerCountStandard, int resourceId) {
            this.value = value;
            this.followerCountStandard = followerCountStandard;
            this.stringResId = resourceId;
        }

        @Override
        public String toString() {
            return value;
        }

        /**
         * An unmatched or null code gives DEFAULT, which keeps its own "0101".
         */
        public static SnsCode getEnum(String code)
        {
            // The null check is written out here, while the other lookups rely on
            // equalsIgnoreCase(null) being false. Either way a null code ends at the fallback.
            for(SnsCode en : values())
                if(code != null && code.equalsIgnoreCase(en.toString()))
                    return en;

            return DEFAULT;
        }
    }

    /**
     * As in the other enums with NONE(""), an empty code and an unknown code both resolve to NONE,
     * so the two cannot be told apart after lookup.
     */
    public enum OptionGroupCode{
        NONE(""), FASHION("0100"), BEAUTY("0200");

        private String value;

        private OptionGroupCode(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        /**
         * getEnum("0300") gives NONE, and NONE.toString() is "". Writing a looked-up value back
         * out therefore turns an unknown code into an empty string.
         */
        public static OptionGroupCode getEnum(String code)
        {
            for(OptionGroupCode en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;

            return NONE;
        }
    }

    public enum OptionGroupKey {
        NONE(""), UP("0101"), DOWN("0102"), FOOT("0103"), SKIN("0201");

        private String value;

        private OptionGroupKey(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        /**
         * Unknown or null input returns NONE without changing its empty value, as in
         * OptionGroupCode and OptionCode.
         */
        public static OptionGroupKey getEnum(String code)
        {
            for(OptionGroupKey en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;

            return NONE;
        }
    }

    /**
     * getEnum("0702") finds no constant, since only "0701" and "0703" exist, and returns NONE.
     */
    public enum OptionCode {
        NONE(""), MULTIPLE("0701"), SUBJECTIVE("0703");

        private String value;

        private OptionCode(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        public static OptionCode getEnum(String code)
        {
            for(OptionCode en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;

            return NONE;
        }
    }

    /**
     * Declaration order is not code order: SHARE_LINK ("1213") is declared after SUBMISSION
     * ("1214"). So ordinal() and compareTo do not follow the numeric codes.
     */
    public enum ReviewWritingStatus {
        NOTREVIEW("1212"),
        SUBMISSION("1214"),
        SHARE_LINK("1213");

        private String value;

        private ReviewWritingStatus(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        /**
         * The fallback is NOTREVIEW, which is a real status ("1212") and keeps that value.
         */
        public static ReviewWritingStatus getEnum(String code)
        {
            for(ReviewWritingStatus en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;

            return NOTREVIEW;
        }
    }

    public enum TryResultCode{
        NONE(""), TRY("0801"), WIN("0802"), FAIL("0803");

        private String value;

        private TryResultCode(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        /**
         * Returns NONE for null, for "" and for any code other than "0801", "0802" or "0803", such
         * as "0804".
         */
        public static TryResultCode getEnum(String code)
        {
            for(TryResultCode en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;

            return NONE;
        }
    }

    /**
     * Codes start at "0900" but skip "0913" and "0914", which resolve to NONE like any other
     * unknown code. NOTREVIEW here is "0902" and is unrelated to ReviewWritingStatus.NOTREVIEW
     * ("1212"), since each enum's codes are separate.
     */
    public enum MessageCode{
        NONE(""), SIGNUP("0900"), EDITOR("0901"),
        NOTREVIEW("0902"),
        VIOLREVIEW("0903"),
        SETBLACK("0904"),
        RELBLACK("0905"),
        NOTCOMPREVIEW("0906"),
        ASK("0907"),
        DELIVERY("0908"),
        BRANDTRY("0909"),
        BRANDITEM("0910"),
        ETC("0911"),

        WRITE_REVIEW_WARNING("0912"),
        RESTRICTION_BLACKLIST("0915"),

        PROMOTION("0916"),

        REVIEW_LIKE("0917"),
        REVIEW_COMMENT("0918"),
        REVIEW_REPLY("0919"),

        EXCHANGE_REFUND("0920"),

        FOLLOWER("0921"),
        INVITE_JOIN("0922"),
        FOLLOWING_EDITOR_REVIEW_WRITE("0923");

        private String value;

        private MessageCode(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        public static MessageCode getEnum(String code)
        {
            for(MessageCode en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;

            return NONE;
        }
    }

    /**
     * Every constant has a label resource, and MAN_ONLY and WOMAN_ONLY reuse the same label
     * resources as Gender.MALE and Gender.FEMALE.
     */
    public enum TargetCode{
        ALL("1100", R.string.label_all), MAN_ONLY("1101", R.string.label_man), WOMAN_ONLY("1102", R.string.label_woman), KIDS_ONLY("1103", R.string.label_kids);

        private String value;
        private int stringResId;

        public int getStringResId() {
            return stringResId;
        }

        private TargetCode(String value,  int labelResId) {
            this.value = value;
            stringResId = labelResId;
        }

        @Override
        public String toString() {
            return value;
        }

        /**
         * Null or unknown input gives ALL, so getStringResId on the result is then label_all
         * instead of a failed lookup.
         */
        public static TargetCode getEnum(String code)
        {
            for(TargetCode en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;

            return ALL;
        }
    }

    /**
     * Null or unknown input falls back to BEFORE instead of null, so getEnum("1404") returns
     * BEFORE.
     */
    public enum CampaignCode{
        BEFORE("1401"),
        DOING("1402"),
        AFTER("1403");

        private String value;

        private CampaignCode(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        public static CampaignCode getEnum(String code)
        {
            for(CampaignCode en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;

            return BEFORE;
        }
    }

    /**
     * Declaration order differs from code order: CSASK_ETC ("1605") is third, and CSASK_TRY_ORDER
     * ("1617") comes after "1618" and "1619". So ordinal() and sorting by constant do not follow
     * the codes.
     */
    public enum AskCode{
        CSASK_SERVICE("1601"),
        CSASK_ACCOUNT("1602"),
        CSASK_ETC("1605"),
        CSASK_TRY_PRODUCT("1603"),
        CSASK_TRY_DELIVERY("1604"),
        CSASK_REVIEW("1616"),
        CSASK_BUY_PRODUCT("1618"),
        CSASK_BUY_DELIVERY("1619"),
        CSASK_TRY_ORDER("1617"),
        CSASK_BUY_ORDER("1620");

        private String value;

        private AskCode(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        /**
         * getEnum("1606") finds no match and returns CSASK_ETC, whose toString is "1605". Writing
         * the result back out therefore replaces an unknown code with "1605".
         */
        public static AskCode getEnum(String code)
        {
            for(AskCode en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;

            return CSASK_ETC;
        }
    }

    /**
     * The codes are short numeric strings that jump from "14" to "33". getEnum falls back to null,
     * so a code such as "15" yields null and the caller must check for it.
     */
    public enum CategoryType{

        BEAUTY("12"),/*미용*/
        FASHION("13"),/*패션*/
        LIFE("14"),/*라이프*/
        FOOD("33"),/*식품*/
        CHILDCARE("34"),/*육아*/
        HOBBY("35")/*취미여가*/;

        private String value;

        private CategoryType(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        public static CategoryType getEnum(String code)
        {
            for(CategoryType en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;

            return null;
        }
    }

    /**
     * Null or unknown input gives TRY_FREE. TRY_NOW uses the same label resource,
     * label_try_now_btn, as PurchaseType2.TRYNOW.
     */
    public enum CampaignApplyStatus{
        TRY_FREE("7000", R.string.label_try_free),
        TRY_NOW("8000", R.string.label_try_now_btn);

        private String value;
        private int stringResId;

        public int getStringResId() {
            return stringResId;
        }

        private CampaignApplyStatus(String value, int labelResourceId) {
            this.value = value;
            stringResId = labelResourceId;
        }

        @Override
        public String toString() {
            return value;
        }

        public static CampaignApplyStatus getEnum(String code)
        {
            for(CampaignApplyStatus en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;

            return TRY_FREE;
        }
    }

    /**
     * Compares ints rather than strings, so getEnum takes an int and toString renders the number.
     * getEnum(3) gives NONE, whose toString is "-1".
     */
    public enum PurchaseType{
        NONE(-1), TRY_NOW(1), RE_TRY(2);

        private int type;

        private PurchaseType(int code) {
            this.type = code;
        }

        public int getType(){return type;}

        @Override
        public String toString() {
            return String.valueOf(type);
        }

        public static PurchaseType getEnum(int code)
        {
            for(PurchaseType en : values())
                if(en.type == code)
                    return en;

            return NONE;
        }
    }

    /**
     * The codes are 0, 1, 2 and 4, with no 3. Unlike PurchaseType's NONE fallback, getEnum returns
     * null for 3 or any other unmatched int.
     */
    public enum PayType{
        CREDIT_CARD(0, R.string.label_credit_card), PHONE(1, R.string.label_phone), PAYPAL(2, R.string.label_pay_pal),
        ALIPAY(4, R.string.label_alipay);

        private int type;
        private int stringResId;

        public int getStringResId() {
            return stringResId;
        }

        private PayType(int code, int stringResId) {
            this.type = code;
            this.stringResId = stringResId;
        }

        public int getType(){return type;}

        /**
         * Renders the numeric code, so ALIPAY prints "4" rather than its name.
         */
        @Override
        public String toString() {
            return String.valueOf(type);
        }

        public static PayType getEnum(int code)
        {
            for(PayType en : values())
                if(en.type == code)
                    return en;

            return null;
        }
    }

    /**
     * Has text codes separate from PayType's ints, though CREDIT_CARD and PHONE reuse PayType's
     * label resources.
     */
    public enum PayType2 {
        CREDIT_CARD("card", R.string.label_credit_card)
        , REALTIME_ACCOUNT_TRANSFER("trans", R.string.label_transction)
        , VIRTUAL_ACCOUNT_TRANSFER("vbank", R.string.label_virtual_bank)
        , PHONE("phone", R.string.label_phone);

        private String value;
        private int stringResId;

        public int getStringResId() {
            return stringResId;
        }

        PayType2(String value, int stringResId) {
            this.value = value;
            this.stringResId = stringResId;
        }

        @Override
        public String toString() {
            return value;
        }

        /**
         * Null or unknown input gives CREDIT_CARD, while getEnum("TRANS") matches
         * REALTIME_ACCOUNT_TRANSFER ignoring case.
         */
        public static ApiEnums.PayType2 getEnum(String code)
        {
            for(ApiEnums.PayType2 en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;
            return CREDIT_CARD;
        }
    }

    /**
     * NOT_FINALIZE has an empty code but, unlike Gender.NONE, a real label resource, so every
     * constant here, including the fallback, has a label to show.
     */
    public enum FinalizedType {
        NOT_FINALIZE("", R.string.label_shipment_not_required), CUSTOMER("CUST", R.string.label_shipment_to_purchase), AUTO("AUTO", R.string.label_shipment_to_purchase_automatically);

        private String value;
        private int stringResId;

        public int getStringResId() {
            return stringResId;
        }

        private FinalizedType(String code, int stringResId) {
            this.value = code;
            this.stringResId = stringResId;
        }

        @Override
        public String toString() {
            return value;
        }

        /**
         * An empty, null or unknown code gives NOT_FINALIZE, and "cust" matches CUSTOMER ignoring
         * case.
         */
        public static FinalizedType getEnum(String code)
        {
            for(FinalizedType en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;

            return NOT_FINALIZE;
        }
    }

    public enum PayStatus {
        ORDERED("OD", R.string.label_pay_status_od), ALL_CANCEL("CC", R.string.label_pay_status_cc), PART_CANCEL("PC", R.string.label_pay_status_pc);

        private String value;
        private int stringResId;

        public int getStringResId() {
            return stringResId;
        }

        PayStatus(String code, int stringResizeId) {
            this.value = code;
            this.stringResId = stringResizeId;
        }

        @Override
        public String toString() {
            return value;
        }

        /**
         * Null or unknown input falls back to ORDERED, so an unrecognised status is never read as
         * ALL_CANCEL or PART_CANCEL.
         */
        public static PayStatus getEnum(String code)
        {
            for(PayStatus en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;

            return ORDERED;
        }
    }

    public enum ShippingType {
        INBOUND("IN", R.string.label_shipping_type_in), OUTBOUND("OUT", R.string.label_shipping_type_out);

        private String value;
        private int stringResId;

        public int getStringResId() {
            return stringResId;
        }

        ShippingType(String code, int stringResId) {
            this.value = code;
            this.stringResId = stringResId;
        }

        @Override
        public String toString() {
            return value;
        }

        /**
         * Null or unknown input falls back to INBOUND; "out" matches OUTBOUND ignoring case.
         */
        public static ShippingType getEnum(String code)
        {
            for(ShippingType en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;

            return INBOUND;
        }
    }

    /**
     * COMPLETE's "CMPL" is also the code of OrderStatus.COMPLETE_ORDER and
     * ExchangeRefundStep.COMPLETE. Which constant a "CMPL" becomes depends only on the enum type
     * it is parsed into.
     */
    public enum ShippingStatus {
        WAIT("WAIT", R.string.label_shipping_status_wait), SHIPPING("SHIP", R.string.label_shipping_status_ship), COMPLETE("CMPL", R.string.label_shipping_status_cmpl);

        private String value;
        private int stringResId;

        public int getStringResId() {
            return stringResId;
        }

        ShippingStatus(String code, int stringResizeId) {
            this.value = code;
            this.stringResId = stringResizeId;
        }

        @Override
        public String toString() {
            return value;
        }

        public static ShippingStatus getEnum(String code)
        {
            for(ShippingStatus en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;

            // Null or unknown input gives WAIT, the first status, so getEnum("DONE") returns WAIT.
            return WAIT;
        }
    }
    /**
     * The codes are lower-case words that do not match the constant names; for example
     * TRY_FREE_AND_NOW is "plus". Null or unknown input falls back to TRY_FREE, whose code is
     * "default".
     */
    public enum CampaignType {
        TRY_FREE("default"), TRY_FREE_TIME("time"), TRY_FREE_AND_NOW("plus")
        , TRY_NOW("trynow"), TRY_NOTICE("notice");

        private String value;

        CampaignType(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        public static CampaignType getEnum(String code)
        {
            for(CampaignType en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;
            return TRY_FREE;
        }
    }

    public enum BuySelectorType {
        EDITOR("editor", R.string.label_editor), PARTNER("partner", R.string.label_partner), ZELITER("zeliter", R.string.label_zepoint8liter);

        private String value;
        private int stringResId;

        public int getStringResId() {
            return stringResId;
        }

        BuySelectorType(String value, int stringResId) {
            this.value = value;
            this.stringResId = stringResId;
        }

        @Override
        public String toString() {
            return value;
        }

        /**
         * Null or unknown input gives ZELITER, and "EDITOR" matches EDITOR ignoring case.
         */
        public static BuySelectorType getEnum(String code)
        {
            for(BuySelectorType en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;
            return ZELITER;
        }
    }

    /**
     * RECEIVE's code is "CNFM", so name() and toString() disagree. getEnum("RECEIVE") therefore
     * finds no match and gives WAIT.
     */
    public enum ExchangeRefundStep {
        WAIT("WAIT"), RECEIVE("CNFM"), COMPLETE("CMPL");

        private String value;

        ExchangeRefundStep(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        public static ExchangeRefundStep getEnum(String code)
        {
            for(ExchangeRefundStep en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;
            return WAIT;
        }
    }

    public enum CsType {
        REFUND("refund", R.string.label_refund), EXCHANGE("exchange", R.string.label_exchange);

        private String value;
        private int stringResId;

        public int getStringResId() {
            return stringResId;
        }

        CsType(String value, int stringResId) {
            this.value = value;
            this.stringResId = stringResId;
        }

        @Override
        public String toString() {
            return value;
        }

        /**
         * Null or unknown input gives REFUND, so only a code equal to "exchange" ignoring case
         * gives EXCHANGE.
         */
        public static CsType getEnum(String code)
        {
            for(CsType en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;
            return REFUND;
        }
    }

    /**
     * The codes are four-letter strings, so getEnum("OTHER") finds no match; it still returns ETC,
     * but only through the fallback, and ETC prints "OTHR".
     */
    public enum ExchangeRefundReason {
        DAMAGED("DMGD", R.string.reason_Damaged), BAD("DFTD", R.string.flower), ETC("OTHR", R.string.label_other);

        private String value;
        private int stringResId;

        public int getStringResId() {
            return stringResId;
        }

        ExchangeRefundReason(String value, int stringResId) {
            this.value = value;
            this.stringResId = stringResId;
        }

        @Override
        public String toString() {
            return value;
        }

        public static ExchangeRefundReason getEnum(String code)
        {
            for(ExchangeRefundReason en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;
            return ETC;
        }
    }

    /**
     * Each constant name embeds its code, so REASON_1805 prints "1805". Null or unknown input
     * gives REASON_1801.
     */
    public enum LeaveMemberReasonCode{
        REASON_1801("1801"),
        REASON_1802("1802"),
        REASON_1803("1803"),
        REASON_1804("1804"),
        REASON_1805("1805"),
        REASON_1806("1806"),
        REASON_1807("1807");

        private String value;

        LeaveMemberReasonCode(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        public static LeaveMemberReasonCode getEnum(String code) {
            for(LeaveMemberReasonCode en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;
            return REASON_1801;
        }
    }

    public enum PromotionType{
        NORMAL("2001"),
        FREE_SHIPPING("2002");

        private String value;

        PromotionType(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        /**
         * Null or unknown input gives NORMAL ("2001").
         */
        public static PromotionType getEnum(String code) {
            for(PromotionType en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;
            return NORMAL;
        }
    }

    /**
     * Matching is on the whole string, so "SOLDOUTOP" gives OPTION_SOLDOUT and never
     * TOTAL_SOLDOUT. Null or unknown status falls back to TOTAL_SOLDOUT, not SALE.
     */
    public enum SalesStatus{
        SALE("SALE"), STOP("STOP"), QUIT("QUIT"), TOTAL_SOLDOUT("SOLDOUT"), OPTION_SOLDOUT("SOLDOUTOP");

        private String value;

        SalesStatus(String value){
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        public static SalesStatus getEnum(String code){
            for(SalesStatus status : values())
                if(status.toString().equalsIgnoreCase(code))
                    return status;

            return TOTAL_SOLDOUT;
        }
    }

    /**
     * The keys are lower-case snake_case strings. getEnum returns null for anything else, so an
     * unrecognised key yields no constant and must be checked.
     */
    public enum PushKey {
        ACTIVE_ALL("active_all"),
        SELECTED_EDITOR("selected_editor"),
        DELIVERY_START("delivery_start"),
        EXCHANGE_STATE("exchange_state"),
        ASK_ANSWER("ask_answer"),
        REVIEW_LIKE("review_like"),
        REVIEW_COMMENT("review_comment"),
        COMMENT_REPLY("comment_reply"),
        MEMBER_FOLLOW("member_follow"),
        INVITE_JOIN("invite_join"),
        CAMPAIGN_START("campaign_start"),
        SALES_START("sales_start");

        private String value;

        PushKey(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        public static PushKey getEnum(String code) {
            for(PushKey en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;
            return null;
        }
    }

    /**
     * Shares the constant names CONTACT and FACEBOOK with LinkageType, but uses the numeric codes
     * "11" and "12". Null or unknown input falls back to CONTACT.
     */
    public enum ProvisionAgreeCode {
        CONTACT("11"),
        FACEBOOK("12");

        private String value;

        ProvisionAgreeCode(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        public static ProvisionAgreeCode getEnum(String code) {
            for(ProvisionAgreeCode en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;
            return CONTACT;
        }
    }

    /**
     * Same constant names as ProvisionAgreeCode but with text codes; getEnum("Facebook") gives
     * FACEBOOK, and anything unmatched gives CONTACT.
     */
    public enum LinkageType {
        CONTACT("contact"), FACEBOOK("facebook");

        private String value;

        LinkageType(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        public static LinkageType getEnum(String code) {
            for(LinkageType en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;
            return CONTACT;
        }
    }

    /**
     * The codes run from "2601" to "2607" in declaration order. Anything else, including null,
     * makes getEnum return null.
     */
    public enum TryProgressCode{
        EDITER_SELECT("2601"),
        EDITER_SELECTING("2602"),
        EDITER_NO_SELECTION("2603"),
        NOT_YET_DELIVERY("2604"),
        REVIEW_WRITE("2605"),
        REVIEW_WRITING("2606"),
        REVIEW_COMPLETION("2607");

        private String value;

        TryProgressCode(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        public static TryProgressCode getEnum(String code) {
            for(TryProgressCode en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;
            return null;
        }
    }

    /**
     * The codes run from "2701" to "2713" in declaration order, and getEnum returns null outside
     * them.
     */
    public enum SectionCode {
        REVIEW_TOP("2701"),
        PREVIEW("2702"),
        EDITOR_TOP("2703"),
        BRAND_TOP("2704"),
        PICK("2705"),
        PRODUCT_RANKING("2706"),
        BRAND_RANKING("2707"),
        EDITOR_RANKING("2708"),
        BUY_RECOMMEND("2709"),
        BUY_POPULAR("2710"),
        BUY_NEW("2711"),
        BUY_OVERSEAS("2712"),
        BUY_RECOMMEND_INDIVIDUAL("2713");

        private String value;

        SectionCode(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        public static SectionCode getEnum(String code) {
            for(SectionCode en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;
            return null;
        }

        /**
         * Overloads rather than overrides Object.equals, since the parameter is SectionCode. It is
         * chosen only when the argument's static type is SectionCode, while collections and
         * Objects.equals use Enum's final identity-based equals. Each constant's code is distinct,
         * so a true result means the same constant.
         */
        public boolean equals(SectionCode other){
            return value != null ? value.equals(other.toString()) : false;
        }
    }

    /**
     * TRY_NOW's code is "TRYNOW", without the underscore, so getEnum("TRY_NOW") finds no match and
     * falls back to TRY.
     */
    public enum TryDiv {
        TRY("TRY"), TRY_NOW("TRYNOW");

        private String value;

        TryDiv(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        public static TryDiv getEnum(String code) {
            for(TryDiv en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;
            return TRY;
        }

        /**
         * Works the same way as SectionCode.equals: it compares code strings and is chosen only
         * for a TryDiv-typed argument.
         */
        public boolean equals(TryDiv other){
            return value != null ? value.equals(other.toString()) : false;
        }
    }

    /**
     * The codes say SALES rather than BUY: BUY is "SALES" and BUY_NOW is "SALESNOW". So
     * getEnum("BUY") matches nothing and returns BUY only through the fallback.
     */
    public enum BuyDiv {
        BUY("SALES"), BUY_NOW("SALESNOW");

        private String value;

        BuyDiv(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        public static BuyDiv getEnum(String code) {
            for(BuyDiv en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;
            return BUY;
        }

        /**
         * Works the same way as SectionCode.equals, comparing code strings for a BuyDiv-typed
         * argument.
         */
        public boolean equals(BuyDiv other){
            return value != null ? value.equals(other.toString()) : false;
        }
    }

    /**
     * Unlike the enums with NONE(""), NONE here carries the text "NONE", so its toString gives
     * that word rather than an empty string. Null or unknown input gives NONE.
     */
    public enum ReviewCategory{

        NONE("NONE"),/*전체*/
        FOLLOWING("FOLLOWING"),/*팔로유*/
        VIDEO("VIDEO")/*영상*/;

        private String value;

        ReviewCategory(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        public static ReviewCategory getEnum(String code)
        {
            for(ReviewCategory en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;
            return NONE;
        }
    }

    /**
     * The codes are the lower-case constant names, and getEnum returns null for anything else.
     */
    public enum ReviewWriteSearchType{
        CATEGORY("category"), PRODUCT("product"), BRAND("brand");

        private String value;

        ReviewWriteSearchType(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        public static ReviewWriteSearchType getEnum(String code)
        {
            for(ReviewWriteSearchType en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;
            return null;
        }
    }

    /**
     * The codes differ from the constant names for TRY ("campaign"), TRY_APPLY ("campaign_apply"),
     * BUY ("product") and BUY_APPLY ("ze_order_detail"). getEnum matches codes only, so
     * getEnum("BUY") gives null.
     */
    public enum ReviewWriteType{
        REVIEW("review"), TRY("campaign"), TRY_APPLY("campaign_apply")
        , BUY("product"), BUY_APPLY("ze_order_detail"), CATEGORY("category");

        private String value;

        ReviewWriteType(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        public static ReviewWriteType getEnum(String code)
        {
            for(ReviewWriteType en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;
            return null;
        }
    }

    /**
     * Shares "campaign" with ReviewWriteType.TRY but uses "review_category" for CATEGORY, where
     * ReviewWriteType uses "category", and BUY is "sales". Unmatched input gives null.
     */
    public enum SearchCollectionType {
        BUY("sales"), TRY("campaign"), REVIEW("review"), CATEGORY("review_category");

        private String value;

        SearchCollectionType(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        public static SearchCollectionType getEnum(String code)
        {
            for(SearchCollectionType en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;
            return null;
        }
    }

    /**
     * LATEST's code is "DATE", so getEnum("LATEST") gives null, while "date" gives LATEST.
     */
    public enum SearchSort {
        LATEST("DATE"), SCORE_DESC("SCOREDESC"), SCORE_ASC("SCOREASC");

        private String value;

        SearchSort(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        public static SearchSort getEnum(String code)
        {
            for(SearchSort en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;
            return null;
        }
    }

    /**
     * The codes equal the constant names, so toString and name() agree. Null or unknown input
     * gives null.
     */
    public enum HeartType {
        PRODUCT("PRODUCT"), SALES("SALES"), CAMPAIGN("CAMPAIGN"), REVIEW("REVIEW");

        private String value;

        HeartType(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        public static HeartType getEnum(String code)
        {
            for(HeartType en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;
            return null;
        }
    }

    /**
     * As in HeartType, the codes equal the names and an unmatched code gives null.
     */
    public enum ActionType {
        HEART("HEART"), FOLLOW("FOLLOW"), WRITE("WRITE");

        private String value;

        ActionType(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        public static ActionType getEnum(String code)
        {
            for(ActionType en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;
            return null;
        }
    }

    /**
     * The codes are four-letter strings: TRY is "CAMP", BUY is "SALE" and OPEN is "EXTN". Null or
     * unknown input gives OPEN, so getEnum("TRY") also returns OPEN.
     */
    public enum ReviewType {
        TRY("CAMP"), BUY("SALE"), OPEN("EXTN");

        private String value;

        ReviewType(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        public static ReviewType getEnum(String code)
        {
            for(ReviewType en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;
            return OPEN;
        }
    }

    /**
     * The codes run from "1001" to "1004", and getEnum returns null for anything else.
     */
    public enum ProductState {
        FOR_SALE("1001"), NOT_FOR_SALE("1002"), SUSPENSION_OF_SALE("1003"), END_OF_SALE("1004");

        private String value;

        ProductState(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        public static ProductState getEnum(String code)
        {
            for(ProductState en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;
            return null;
        }
    }

    /**
     * Its codes are text, unlike PurchaseType's ints. It falls back to BUY rather than to a NONE
     * constant, so getEnum(null) returns BUY.
     */
    public enum PurchaseType2 {
        TRYNOW("TRYNOW", R.string.label_try_now_btn), BUY("BUY", R.string.label_buy_now_btn), BUYNOW("BUYNOW", R.string.label_buy_btn), CART("CART", R.string.label_put_in_cart_btn);

        private String value;
        private int stringResId;

        public int getStringResId() {
            return stringResId;
        }

        PurchaseType2(String value, int stringResId) {
            this.value = value;
            this.stringResId = stringResId;
        }

        @Override
        public String toString() {
            return value;
        }

        public static PurchaseType2 getEnum(String code)
        {
            for(PurchaseType2 en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;
            return BUY;
        }
    }

    /**
     * Null or unknown status falls back to CANCEL_ORDER, so getEnum("PEND") gives CANCEL_ORDER.
     * SHIPPING and SHIPPING_COMPLETE reuse ShippingStatus's label resources, the latter under the
     * code "ARRV" rather than "CMPL".
     */
    public enum OrderStatus {
        COMPLETE_ORDER("CMPL", R.string.label_complete_order), CANCEL_ORDER("CNCL", R.string.label_cancel_order), SHIPPING("SHIP", R.string.label_shipping_status_ship), SHIPPING_COMPLETE("ARRV", R.string.label_shipping_status_cmpl), FINALIZE_TO_PURCHASE("FNLZ", R.string.label_finalize_to_purchase);

        private String value;
        private int stringResId;

        public int getStringResId() {
            return stringResId;
        }

        OrderStatus(String code, int stringResId) {
            this.value = code;
            this.stringResId = stringResId;
        }

        @Override
        public String toString() {
            return value;
        }

        public static OrderStatus getEnum(String code)
        {
            for(OrderStatus en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;
            return CANCEL_ORDER;
        }
    }

    /**
     * The codes skip "0406", "0408", "0409" and "0412"; those, like any other unmatched code, make
     * getEnum return null.
     */
    public enum ObjectCode {
        MEMBER("0401"), BRAND("0402"),
        PRODUCT("0403"),
        CAMPAIGN("0404"),
        REVIEW("0405"),

        SALES("0407"),

        COMMENT("0410"),
        REPLY("0411"),

        PREVIEW("0413");

        private String value;

        ObjectCode(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        public static ObjectCode getEnum(String code)
        {
            for(ObjectCode en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;
            return null;
        }

        /**
         * Overloads Object.equals the way SectionCode's does. The && binds before ?:, so a null
         * argument makes the condition false and the method returns false without calling toString
         * on it.
         */
        public boolean equals(ObjectCode other) {
            return other != null && value != null ? value.equals(other.toString()) : false;
        }
    }

    /**
     * The codes "DMST" and "INTL" differ from the constant names. Null or unknown input gives
     * DOMESTIC, so getEnum("OVERSEA") returns DOMESTIC.
     */
    public enum DeliveryType {
        DOMESTIC("DMST"), OVERSEA("INTL");

        private String value;

        DeliveryType(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        public static DeliveryType getEnum(String code)
        {
            for(DeliveryType en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;
            return DOMESTIC;
        }
    }

    /**
     * Null or unknown input gives GLOBAL, and "China" matches CHINA ignoring case.
     */
    public enum DomainCode {
        GLOBAL("global"), CHINA("china");

        private String value;

        DomainCode(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        public static DomainCode getEnum(String code)
        {
            for(DomainCode en : values())
                if(en.toString().equalsIgnoreCase(code))
                    return en;
            return GLOBAL;
        }
    }
}
