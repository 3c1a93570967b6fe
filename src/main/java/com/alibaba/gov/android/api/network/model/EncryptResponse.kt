/*
 * Response envelope whose data payload is a String.
 */
package com.alibaba.gov.android.api.network.model

public class EncryptResponse : BaseResponseModel<String>() {
}
