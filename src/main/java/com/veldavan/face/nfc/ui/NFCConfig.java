/*
 * Holds the look-and-feel settings for an NFC document-reading flow as plain mutable string
 * fields. Image settings come in Base64 and Path pairs, and both halves are returned exactly as
 * stored. Colour settings are stored as strings but only come out as ints: each colour getter
 * passes a caller-supplied Context, the stored string and a caller-supplied default int to
 * ResourceUtil.h and returns its result. There is no constructor logic, so every field is null
 * until its setter runs. Callers must therefore populate the object before handing it to code that
 * reads it.
 */
package com.veldavan.face.nfc.ui;

import android.content.Context;

import com.veldavan.face.utils.ResourceUtil;

/**
 * A bean with no validation, no defaults and no synchronisation. If one thread fills it and
 * another reads it, the callers must provide the memory visibility, because the fields are
 * ordinary non-volatile references.
 */
public class NFCConfig {

    /**
     * Image fields are declared in Base64/Path pairs for the same element, but the class never
     * links the two halves. Both, one or neither may be set, and any rule about which half takes
     * precedence belongs to the code that reads them.
     */
    private String animFingerBase64;
    private String animFingerPath;
    private String animIDCardBase64;
    private String animIDCardPath;
    private String animPassportBase64;
    private String animPassportPath;
    /**
     * Colour fields are kept as raw text and are never exposed as strings. Their getters return
     * only the int produced by ResourceUtil.h, so the original text cannot be read back from this
     * object once set.
     */
    private String animSignDarkColor;
    private String animSignLightColor;
    private String birthdayColor;
    private String birthdayHintColor;
    private String birthdayValueColor;
    /**
     * Icon pairs for the chooser, the close-position hint and the configuration exit button. They
     * follow the same pairing rule as the animation fields above: stored verbatim, never decoded
     * or loaded here.
     */
    private String chooseIconBase64;
    private String chooseIconPath;
    private String closePositionHintIconBase64;
    private String closePositionHintIconPath;
    private String configExitIconBase64;
    private String configExitIconPath;
    private String configTitleColor;
    /**
     * The seven date-picker colours are independent fields. Setting the background does not imply
     * any line, divider or text colour, so each one reaches its getter as null unless it was set.
     */
    private String datePickerBgColor;
    private String datePickerCancelColor;
    private String datePickerConfirmColor;
    private String datePickerDefaultColor;
    private String datePickerDividerColor;
    private String datePickerLineColor;
    private String datePickerSelectedColor;
    /**
     * Dialog colours are grouped by dialog: the configuration-error dialog has three fields, and
     * the two permission dialogs have four each (title, message, confirm, cancel). Each field is
     * read only by its own getter.
     */
    private String dialogConfigErrConfirmColor;
    private String dialogConfigErrMsgColor;
    private String dialogConfigErrTitleColor;
    private String dialogNFCPermissionCancelColor;
    private String dialogNFCPermissionConfirmColor;
    private String dialogNFCPermissionMsgColor;
    private String dialogNFCPermissionTitleColor;
    private String dialogNFCReadPermissionCancelColor;
    private String dialogNFCReadPermissionConfirmColor;
    private String dialogNFCReadPermissionMsgColor;
    private String dialogNFCReadPermissionTitleColor;
    private String loadingTxtColor;
    /**
     * The next-button enabled and disabled states each have separate background and text fields. A
     * caller switching states must ask for the matching pair, because nothing here derives one
     * state from the other.
     */
    private String nextBtnDisableBgColor;
    private String nextBtnDisableTxtColor;
    private String nextBtnEnableBgColor;
    private String nextBtnEnableTxtColor;
    private String passportHintColor;
    private String passportNoColor;
    private String passportNoValueColor;
    private String phoneBgColor;
    private String phoneFrameColor;
    private String positionCheckHintColor;
    /**
     * The position-entry image pair sits between the position hint colours. It follows the same
     * Base64/Path rule as the other images.
     */
    private String positionEntryBase64;
    private String positionEntryPath;
    private String positionHintColor;
    private String readBackIconBase64;
    private String readBackIconPath;
    private String readBtnBgColor;
    private String readBtnTxtColor;
    /**
     * The read dialog has colour fields for background, button, hint, message, reading message,
     * success message and title. Alongside these are two image pairs, one for the error icon and
     * one for the success icon.
     */
    private String readDialogBgColor;
    private String readDialogBtnBgColor;
    private String readDialogBtnTxtColor;
    private String readDialogErrIconBase64;
    private String readDialogErrIconPath;
    private String readDialogHintColor;
    private String readDialogMsgColor;
    private String readDialogReadingMsgColor;
    private String readDialogSuccessIconBase64;
    private String readDialogSuccessIconPath;
    private String readDialogSuccessMsgColor;
    private String readDialogTitleColor;
    private String readExitIconBase64;
    private String readExitIconPath;
    private String readHintColor;
    private String readTitleColor;
    /**
     * The reading-animation background and the verify-loading image are the last image pairs. They
     * are stored and returned the same way as the others.
     */
    private String readingAnimBgBase64;
    private String readingAnimBgPath;
    private String validityColor;
    private String validityHintColor;
    private String validityValueColor;
    private String verifyLoadingBase64;
    private String verifyLoadingPath;

    /**
     * Returns the stored reference unchanged, or null when no setter has run. The class has no
     * fallback for images, so callers must handle null themselves.
     */
    public String getAnimFingerBase64() {
        return animFingerBase64;
    }

    /**
     * The Path getter is independent of the Base64 getter. Both may return non-null values at
     * once, and this class does not decide between them.
     */
    public String getAnimFingerPath() {
        return animFingerPath;
    }

    public String getAnimIDCardBase64() {
        return animIDCardBase64;
    }

    public String getAnimIDCardPath() {
        return animIDCardPath;
    }

    public String getAnimPassportBase64() {
        return animPassportBase64;
    }

    public String getAnimPassportPath() {
        return animPassportPath;
    }

    /**
     * Builds its result by forwarding three arguments to ResourceUtil.h: the Context, the stored
     * string (which may be null) and defaultColor. It returns that int unchanged. Nothing is
     * cached, so every call repeats the lookup, and a later setter call is reflected on the next
     * call. For example, after setAnimSignDarkColor(s), getAnimSignDarkColor(ctx, d) returns
     * ResourceUtil.h(ctx, s, d).
     */
    public int getAnimSignDarkColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, animSignDarkColor, defaultColor);
    }

    /**
     * Uses its own field, separate from the dark variant. Setting one sign colour leaves the other
     * at whatever it was, possibly null.
     */
    public int getAnimSignLightColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, animSignLightColor, defaultColor);
    }

    /**
     * The birthday label, hint and value colours are three separate lookups. A caller styling all
     * three needs three calls, each with its own default.
     */
    public int getBirthdayColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, birthdayColor, defaultColor);
    }

    public int getBirthdayHintColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, birthdayHintColor, defaultColor);
    }

    public int getBirthdayValueColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, birthdayValueColor, defaultColor);
    }

    /**
     * Returned verbatim. Any decoding of the Base64 text, or opening of the path, happens in the
     * caller.
     */
    public String getChooseIconBase64() {
        return chooseIconBase64;
    }

    public String getChooseIconPath() {
        return chooseIconPath;
    }

    public String getClosePositionHintIconBase64() {
        return closePositionHintIconBase64;
    }

    public String getClosePositionHintIconPath() {
        return closePositionHintIconPath;
    }

    public String getConfigExitIconBase64() {
        return configExitIconBase64;
    }

    public String getConfigExitIconPath() {
        return configExitIconPath;
    }

    /**
     * The configuration title colour is resolved like every other colour here, with the default
     * chosen per call. Two call sites may therefore pass different defaults for the same unset
     * field.
     */
    public int getConfigTitleColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, configTitleColor, defaultColor);
    }

    /**
     * The date-picker getters take no date-picker state. They differ only in which stored string
     * they pass to ResourceUtil.h.
     */
    public int getDatePickerBgColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, datePickerBgColor, defaultColor);
    }

    public int getDatePickerCancelColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, datePickerCancelColor, defaultColor);
    }

    public int getDatePickerConfirmColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, datePickerConfirmColor, defaultColor);
    }

    public int getDatePickerDefaultColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, datePickerDefaultColor, defaultColor);
    }

    public int getDatePickerDividerColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, datePickerDividerColor, defaultColor);
    }

    public int getDatePickerLineColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, datePickerLineColor, defaultColor);
    }

    public int getDatePickerSelectedColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, datePickerSelectedColor, defaultColor);
    }

    /**
     * The configuration-error dialog's confirm colour is independent of the permission dialogs'
     * confirm colours. Changing one does not restyle the others.
     */
    public int getDialogConfigErrConfirmColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, dialogConfigErrConfirmColor, defaultColor);
    }

    public int getDialogConfigErrMsgColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, dialogConfigErrMsgColor, defaultColor);
    }

    public int getDialogConfigErrTitleColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, dialogConfigErrTitleColor, defaultColor);
    }

    /**
     * The NFC permission dialog and the NFC read-permission dialog below have parallel but
     * separate fields. Callers must pick the getter that matches the dialog they are showing.
     */
    public int getDialogNFCPermissionCancelColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, dialogNFCPermissionCancelColor, defaultColor);
    }

    public int getDialogNFCPermissionConfirmColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, dialogNFCPermissionConfirmColor, defaultColor);
    }

    public int getDialogNFCPermissionMsgColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, dialogNFCPermissionMsgColor, defaultColor);
    }

    public int getDialogNFCPermissionTitleColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, dialogNFCPermissionTitleColor, defaultColor);
    }

    public int getDialogNFCReadPermissionCancelColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, dialogNFCReadPermissionCancelColor, defaultColor);
    }

    public int getDialogNFCReadPermissionConfirmColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, dialogNFCReadPermissionConfirmColor, defaultColor);
    }

    public int getDialogNFCReadPermissionMsgColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, dialogNFCReadPermissionMsgColor, defaultColor);
    }

    public int getDialogNFCReadPermissionTitleColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, dialogNFCReadPermissionTitleColor, defaultColor);
    }

    /**
     * The loading text colour goes through the same forwarding path. The Context is passed
     * straight through and never stored by this object.
     */
    public int getLoadingTxtColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, loadingTxtColor, defaultColor);
    }

    /**
     * The disabled background colour. The result is whatever ResourceUtil.h returns for the stored
     * string and the given default, computed fresh on each call.
     */
    public int getNextBtnDisableBgColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, nextBtnDisableBgColor, defaultColor);
    }

    public int getNextBtnDisableTxtColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, nextBtnDisableTxtColor, defaultColor);
    }

    public int getNextBtnEnableBgColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, nextBtnEnableBgColor, defaultColor);
    }

    public int getNextBtnEnableTxtColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, nextBtnEnableTxtColor, defaultColor);
    }

    /**
     * The three passport colours are resolved separately: the hint, the label for the number, and
     * the number's value.
     */
    public int getPassportHintColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, passportHintColor, defaultColor);
    }

    public int getPassportNoColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, passportNoColor, defaultColor);
    }

    public int getPassportNoValueColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, passportNoValueColor, defaultColor);
    }

    /**
     * The phone background and frame colours are separate. Supplying only one leaves the other's
     * field null when it is forwarded.
     */
    public int getPhoneBgColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, phoneBgColor, defaultColor);
    }

    public int getPhoneFrameColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, phoneFrameColor, defaultColor);
    }

    public int getPositionCheckHintColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, positionCheckHintColor, defaultColor);
    }

    /**
     * Returns the position-entry Base64 string exactly as set, with no length or content check.
     */
    public String getPositionEntryBase64() {
        return positionEntryBase64;
    }

    public String getPositionEntryPath() {
        return positionEntryPath;
    }

    public int getPositionHintColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, positionHintColor, defaultColor);
    }

    public String getReadBackIconBase64() {
        return readBackIconBase64;
    }

    public String getReadBackIconPath() {
        return readBackIconPath;
    }

    /**
     * The read-button colours are separate from the read-dialog button colours further down. Each
     * has its own field and getter.
     */
    public int getReadBtnBgColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, readBtnBgColor, defaultColor);
    }

    public int getReadBtnTxtColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, readBtnTxtColor, defaultColor);
    }

    public int getReadDialogBgColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, readDialogBgColor, defaultColor);
    }

    public int getReadDialogBtnBgColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, readDialogBtnBgColor, defaultColor);
    }

    public int getReadDialogBtnTxtColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, readDialogBtnTxtColor, defaultColor);
    }

    /**
     * Returns the error icon string as stored. The success icon pair below is unrelated, so an
     * unset error icon is not replaced by it.
     */
    public String getReadDialogErrIconBase64() {
        return readDialogErrIconBase64;
    }

    public String getReadDialogErrIconPath() {
        return readDialogErrIconPath;
    }

    public int getReadDialogHintColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, readDialogHintColor, defaultColor);
    }

    public int getReadDialogMsgColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, readDialogMsgColor, defaultColor);
    }

    /**
     * The reading-message colour is a separate field from the general dialog message colour.
     * Callers styling the in-progress state should use this getter.
     */
    public int getReadDialogReadingMsgColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, readDialogReadingMsgColor, defaultColor);
    }

    public String getReadDialogSuccessIconBase64() {
        return readDialogSuccessIconBase64;
    }

    public String getReadDialogSuccessIconPath() {
        return readDialogSuccessIconPath;
    }

    public int getReadDialogSuccessMsgColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, readDialogSuccessMsgColor, defaultColor);
    }

    public int getReadDialogTitleColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, readDialogTitleColor, defaultColor);
    }

    /**
     * The read exit icon pair is distinct from the configuration exit icon pair above. Setting one
     * does not populate the other.
     */
    public String getReadExitIconBase64() {
        return readExitIconBase64;
    }

    public String getReadExitIconPath() {
        return readExitIconPath;
    }

    public int getReadHintColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, readHintColor, defaultColor);
    }

    public int getReadTitleColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, readTitleColor, defaultColor);
    }

    public String getReadingAnimBgBase64() {
        return readingAnimBgBase64;
    }

    public String getReadingAnimBgPath() {
        return readingAnimBgPath;
    }

    /**
     * The validity label, hint and value colours mirror the birthday trio. Each is forwarded
     * separately.
     */
    public int getValidityColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, validityColor, defaultColor);
    }

    public int getValidityHintColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, validityHintColor, defaultColor);
    }

    public int getValidityValueColor(Context context,int defaultColor) {
        return ResourceUtil.h(context, validityValueColor, defaultColor);
    }

    /**
     * Returns the verify-loading Base64 text unchanged, null when unset.
     */
    public String getVerifyLoadingBase64() {
        return verifyLoadingBase64;
    }

    /**
     * The last image getter, following the same no-fallback rule as the rest.
     */
    public String getVerifyLoadingPath() {
        return verifyLoadingPath;
    }

    /**
     * Stores the reference as passed, with no trimming or checking. Passing null clears the field.
     * The method returns void, so setters cannot be chained.
     */
    public void setAnimFingerBase64(String animFingerBase64) {
        this.animFingerBase64 = animFingerBase64;
    }

    public void setAnimFingerPath(String animFingerPath) {
        this.animFingerPath = animFingerPath;
    }

    public void setAnimIDCardBase64(String animIDCardBase64) {
        this.animIDCardBase64 = animIDCardBase64;
    }

    public void setAnimIDCardPath(String animIDCardPath) {
        this.animIDCardPath = animIDCardPath;
    }

    public void setAnimPassportBase64(String animPassportBase64) {
        this.animPassportBase64 = animPassportBase64;
    }

    public void setAnimPassportPath(String animPassportPath) {
        this.animPassportPath = animPassportPath;
    }

    /**
     * Stores the colour text without converting it. Whatever ResourceUtil.h does with the text
     * only happens later, when a getter is called with a Context and default. Nothing about the
     * value is checked at set time.
     */
    public void setAnimSignDarkColor(String animSignDarkColor) {
        this.animSignDarkColor = animSignDarkColor;
    }

    public void setAnimSignLightColor(String animSignLightColor) {
        this.animSignLightColor = animSignLightColor;
    }

    public void setBirthdayColor(String birthdayColor) {
        this.birthdayColor = birthdayColor;
    }

    public void setBirthdayHintColor(String birthdayHintColor) {
        this.birthdayHintColor = birthdayHintColor;
    }

    public void setBirthdayValueColor(String birthdayValueColor) {
        this.birthdayValueColor = birthdayValueColor;
    }

    public void setChooseIconBase64(String chooseIconBase64) {
        this.chooseIconBase64 = chooseIconBase64;
    }

    public void setChooseIconPath(String chooseIconPath) {
        this.chooseIconPath = chooseIconPath;
    }

    public void setClosePositionHintIconBase64(String closePositionHintIconBase64) {
        this.closePositionHintIconBase64 = closePositionHintIconBase64;
    }

    public void setClosePositionHintIconPath(String closePositionHintIconPath) {
        this.closePositionHintIconPath = closePositionHintIconPath;
    }

    public void setConfigExitIconBase64(String configExitIconBase64) {
        this.configExitIconBase64 = configExitIconBase64;
    }

    public void setConfigExitIconPath(String configExitIconPath) {
        this.configExitIconPath = configExitIconPath;
    }

    /**
     * Like every colour setter, it takes a String even though the matching getter returns an int.
     * The two sides are deliberately not symmetric.
     */
    public void setConfigTitleColor(String configTitleColor) {
        this.configTitleColor = configTitleColor;
    }

    public void setDatePickerBgColor(String datePickerBgColor) {
        this.datePickerBgColor = datePickerBgColor;
    }

    public void setDatePickerCancelColor(String datePickerCancelColor) {
        this.datePickerCancelColor = datePickerCancelColor;
    }

    public void setDatePickerConfirmColor(String datePickerConfirmColor) {
        this.datePickerConfirmColor = datePickerConfirmColor;
    }

    public void setDatePickerDefaultColor(String datePickerDefaultColor) {
        this.datePickerDefaultColor = datePickerDefaultColor;
    }

    public void setDatePickerDividerColor(String datePickerDividerColor) {
        this.datePickerDividerColor = datePickerDividerColor;
    }

    public void setDatePickerLineColor(String datePickerLineColor) {
        this.datePickerLineColor = datePickerLineColor;
    }

    public void setDatePickerSelectedColor(String datePickerSelectedColor) {
        this.datePickerSelectedColor = datePickerSelectedColor;
    }

    /**
     * Each dialog colour setter updates just one field. Restyling a whole dialog takes one call
     * per field.
     */
    public void setDialogConfigErrConfirmColor(String dialogConfigErrConfirmColor) {
        this.dialogConfigErrConfirmColor = dialogConfigErrConfirmColor;
    }

    public void setDialogConfigErrMsgColor(String dialogConfigErrMsgColor) {
        this.dialogConfigErrMsgColor = dialogConfigErrMsgColor;
    }

    public void setDialogConfigErrTitleColor(String dialogConfigErrTitleColor) {
        this.dialogConfigErrTitleColor = dialogConfigErrTitleColor;
    }

    public void setDialogNFCPermissionCancelColor(String dialogNFCPermissionCancelColor) {
        this.dialogNFCPermissionCancelColor = dialogNFCPermissionCancelColor;
    }

    public void setDialogNFCPermissionConfirmColor(String dialogNFCPermissionConfirmColor) {
        this.dialogNFCPermissionConfirmColor = dialogNFCPermissionConfirmColor;
    }

    public void setDialogNFCPermissionMsgColor(String dialogNFCPermissionMsgColor) {
        this.dialogNFCPermissionMsgColor = dialogNFCPermissionMsgColor;
    }

    public void setDialogNFCPermissionTitleColor(String dialogNFCPermissionTitleColor) {
        this.dialogNFCPermissionTitleColor = dialogNFCPermissionTitleColor;
    }

    public void setDialogNFCReadPermissionCancelColor(String dialogNFCReadPermissionCancelColor) {
        this.dialogNFCReadPermissionCancelColor = dialogNFCReadPermissionCancelColor;
    }

    public void setDialogNFCReadPermissionConfirmColor(String dialogNFCReadPermissionConfirmColor) {
        this.dialogNFCReadPermissionConfirmColor = dialogNFCReadPermissionConfirmColor;
    }

    public void setDialogNFCReadPermissionMsgColor(String dialogNFCReadPermissionMsgColor) {
        this.dialogNFCReadPermissionMsgColor = dialogNFCReadPermissionMsgColor;
    }

    public void setDialogNFCReadPermissionTitleColor(String dialogNFCReadPermissionTitleColor) {
        this.dialogNFCReadPermissionTitleColor = dialogNFCReadPermissionTitleColor;
    }

    public void setLoadingTxtColor(String loadingTxtColor) {
        this.loadingTxtColor = loadingTxtColor;
    }

    /**
     * The disabled-state setters do not touch the enabled-state fields, and the enabled-state
     * setters do not touch these.
     */
    public void setNextBtnDisableBgColor(String nextBtnDisableBgColor) {
        this.nextBtnDisableBgColor = nextBtnDisableBgColor;
    }

    public void setNextBtnDisableTxtColor(String nextBtnDisableTxtColor) {
        this.nextBtnDisableTxtColor = nextBtnDisableTxtColor;
    }

    public void setNextBtnEnableBgColor(String nextBtnEnableBgColor) {
        this.nextBtnEnableBgColor = nextBtnEnableBgColor;
    }

    public void setNextBtnEnableTxtColor(String nextBtnEnableTxtColor) {
        this.nextBtnEnableTxtColor = nextBtnEnableTxtColor;
    }

    public void setPassportHintColor(String passportHintColor) {
        this.passportHintColor = passportHintColor;
    }

    public void setPassportNoColor(String passportNoColor) {
        this.passportNoColor = passportNoColor;
    }

    public void setPassportNoValueColor(String passportNoValueColor) {
        this.passportNoValueColor = passportNoValueColor;
    }

    public void setPhoneBgColor(String phoneBgColor) {
        this.phoneBgColor = phoneBgColor;
    }

    public void setPhoneFrameColor(String phoneFrameColor) {
        this.phoneFrameColor = phoneFrameColor;
    }

    public void setPositionCheckHintColor(String positionCheckHintColor) {
        this.positionCheckHintColor = positionCheckHintColor;
    }

    /**
     * Stores the position-entry Base64 text. Setting it does not clear the Path half of the pair.
     */
    public void setPositionEntryBase64(String positionEntryBase64) {
        this.positionEntryBase64 = positionEntryBase64;
    }

    public void setPositionEntryPath(String positionEntryPath) {
        this.positionEntryPath = positionEntryPath;
    }

    public void setPositionHintColor(String positionHintColor) {
        this.positionHintColor = positionHintColor;
    }

    public void setReadBackIconBase64(String readBackIconBase64) {
        this.readBackIconBase64 = readBackIconBase64;
    }

    public void setReadBackIconPath(String readBackIconPath) {
        this.readBackIconPath = readBackIconPath;
    }

    public void setReadBtnBgColor(String readBtnBgColor) {
        this.readBtnBgColor = readBtnBgColor;
    }

    public void setReadBtnTxtColor(String readBtnTxtColor) {
        this.readBtnTxtColor = readBtnTxtColor;
    }

    public void setReadDialogBgColor(String readDialogBgColor) {
        this.readDialogBgColor = readDialogBgColor;
    }

    public void setReadDialogBtnBgColor(String readDialogBtnBgColor) {
        this.readDialogBtnBgColor = readDialogBtnBgColor;
    }

    public void setReadDialogBtnTxtColor(String readDialogBtnTxtColor) {
        this.readDialogBtnTxtColor = readDialogBtnTxtColor;
    }

    /**
     * Replacing the error icon Base64 leaves the error icon path unchanged. A caller switching
     * sources should clear the other half explicitly if the readers depend on that.
     */
    public void setReadDialogErrIconBase64(String readDialogErrIconBase64) {
        this.readDialogErrIconBase64 = readDialogErrIconBase64;
    }

    public void setReadDialogErrIconPath(String readDialogErrIconPath) {
        this.readDialogErrIconPath = readDialogErrIconPath;
    }

    public void setReadDialogHintColor(String readDialogHintColor) {
        this.readDialogHintColor = readDialogHintColor;
    }

    public void setReadDialogMsgColor(String readDialogMsgColor) {
        this.readDialogMsgColor = readDialogMsgColor;
    }

    public void setReadDialogReadingMsgColor(String readDialogReadingMsgColor) {
        this.readDialogReadingMsgColor = readDialogReadingMsgColor;
    }

    public void setReadDialogSuccessIconBase64(String readDialogSuccessIconBase64) {
        this.readDialogSuccessIconBase64 = readDialogSuccessIconBase64;
    }

    public void setReadDialogSuccessIconPath(String readDialogSuccessIconPath) {
        this.readDialogSuccessIconPath = readDialogSuccessIconPath;
    }

    public void setReadDialogSuccessMsgColor(String readDialogSuccessMsgColor) {
        this.readDialogSuccessMsgColor = readDialogSuccessMsgColor;
    }

    public void setReadDialogTitleColor(String readDialogTitleColor) {
        this.readDialogTitleColor = readDialogTitleColor;
    }

    public void setReadExitIconBase64(String readExitIconBase64) {
        this.readExitIconBase64 = readExitIconBase64;
    }

    public void setReadExitIconPath(String readExitIconPath) {
        this.readExitIconPath = readExitIconPath;
    }

    public void setReadHintColor(String readHintColor) {
        this.readHintColor = readHintColor;
    }

    public void setReadTitleColor(String readTitleColor) {
        this.readTitleColor = readTitleColor;
    }

    /**
     * Stores the reading-animation background text as given. No decoding happens here.
     */
    public void setReadingAnimBgBase64(String readingAnimBgBase64) {
        this.readingAnimBgBase64 = readingAnimBgBase64;
    }

    public void setReadingAnimBgPath(String readingAnimBgPath) {
        this.readingAnimBgPath = readingAnimBgPath;
    }

    public void setValidityColor(String validityColor) {
        this.validityColor = validityColor;
    }

    public void setValidityHintColor(String validityHintColor) {
        this.validityHintColor = validityHintColor;
    }

    public void setValidityValueColor(String validityValueColor) {
        this.validityValueColor = validityValueColor;
    }

    public void setVerifyLoadingBase64(String verifyLoadingBase64) {
        this.verifyLoadingBase64 = verifyLoadingBase64;
    }

    /**
     * The final setter. Like the others, it only assigns the field, with no side effects and no
     * notification to readers.
     */
    public void setVerifyLoadingPath(String verifyLoadingPath) {
        this.verifyLoadingPath = verifyLoadingPath;
    }



}
