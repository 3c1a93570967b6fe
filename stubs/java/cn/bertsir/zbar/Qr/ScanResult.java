/*
 * Stands in for the ZBar QR scanner library's ScanResult (cn.bertsir.zbar, which no registry serves): one decoded
 * code. Only the members the app calls.
 */
package cn.bertsir.zbar.Qr;

public class ScanResult {
    public String content;

    public ScanResult(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
