package com.alibaba.gov.android.face.common;

/**
 * Result type of the face recognition init requests (CtidRecognitionApi, ZimRecognitionApi). Their
 * callers read the raw response through ZWResponse.getResult() and parse it themselves, so this
 * type carries no fields.
 */
public class FaceRecognitionInitResponse {
}
