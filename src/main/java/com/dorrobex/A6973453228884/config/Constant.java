/*
 * Shared compile-time constants: integer type codes, numeric result codes, and String keys for
 * result data and intent extras. There is no state or method here, and every value is fixed at
 * compile time.
 */
package com.dorrobex.A6973453228884.config;

public class Constant {
    /**
     * A String key, kept apart from the numeric codes below.
     */
    public static final String TITLE_NAME = "TITLENAME";

    /**
     * The type codes run from 0 to 9 with no gaps or duplicates, so each value picks out exactly
     * one case.
     */
    public static final int TYPE_NO_DATA = 0;
    public static final int TYPE_TODAY_SALES = 1;
    public static final int TYPE_TOTAL_SALES = 2;
    public static final int TYPE_TODAY_REFUND = 3;
    public static final int TYPE_TOTAL_REFUND = 4;
    public static final int TYPE_ALEADY_MONEYNUM = 5;
    public static final int TYPE_TOTAL_MONEYNUM = 6;
    public static final int TYPE_GO_SHOP_MONEY = 7;
    public static final int TYPE_APP_CASH_RULES = 8;
    public static final int TYPE_STATEMENT = 9;  //对账单

    /**
     * A boxed Integer, unlike the other int codes, so compare it with equals or after unboxing.
     */
    public static final Integer ACTIVITY_GROUP = 1;


    /**
     * The result codes 99, 100 and 101 are distinct plain ints.
     */
    public static final int RESULT_CODE_99 = 99;
    public static final int RESULT_CODE_100 = 100;
    public static final int RESULT_CODE_101 = 101;


    /**
     * RESULT_DATA and RESULT_DATA_NAME have the same string values as INTENT_DATA and INTENT_NAME,
     * so using both in one bundle or map writes to the same key.
     */
    public static final String RESULT_DATA = "data";
    public static final String RESULT_DATA_NAME = "name";
    public static final String RESULT_DATA_CODE = "code";
    public static final String RESULT_DATA_ER = "erdata";


    public static final String TYPE_SALES = "TYPE_SALES";


    public static final String SHOP_EDIT="shop_edit";

    /**
     * Two more distinct result codes, 199 and 202.
     */
    public static final int RESULT_GOODS_199 = 199;
    public static final int REDULT_GOODS_202 = 202;


    /**
     * Keys for intent extras. INTENT_CODE_1, INTENT_CODE_2 and INTENT_CODE are all different
     * strings.
     */
    public static final String INTENT_CODE_1="id1";
    public static final String INTENT_CODE_2="id2";
    public static final String INTENT_CODE="id";
    public static final String INTENT_NAME="name";
    public static final String INTENT_DATA="data";
    public static final String INTENT_IS_ADDNEW="intent_is_addnew";

    /**
     * intent bundle key
     */
    public class Intent {
        public static final String CATEGORY_LIST_SELECTED = "CATEGORY_LIST_SELECTED";
    }

}
