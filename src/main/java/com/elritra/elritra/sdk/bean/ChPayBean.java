package com.elritra.elritra.sdk.bean;

/**
 * A pay result for ICHOverallCallInter.onPayResult.
 */
public class ChPayBean {
}
