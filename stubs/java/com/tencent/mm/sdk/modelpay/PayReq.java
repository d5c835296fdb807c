// Stand-in for the old WeChat SDK name com.tencent.mm.sdk.modelpay.PayReq: the real opensdk 6.8.0
// PayReq under its old name.
package com.tencent.mm.sdk.modelpay;

public class PayReq extends com.tencent.mm.opensdk.modelpay.PayReq {
}
