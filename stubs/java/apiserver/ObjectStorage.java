/*
 * Stands in for the object storage (Aliyun OSS) that the short video's upload token points at: the API replacement
 * gives as the token's endpoint this store's address, a port of its own on the same loopback address (the JDK's
 * HttpServer writes header names as "Etag" and "Content-type", and the OSS SDK looks its answers' headers up by
 * the names OSS sends, "ETag" and "Content-Type"). The OSS SDK (OSSClient.asyncResumableUpload) sends the file
 * there path-style (http://host/BUCKET/KEY, as it does for an IP endpoint). It takes what that upload sends:
 *   POST ?uploads                     InitiateMultipartUpload: a new upload id (InitiateMultipartUploadResult)
 *   PUT ?partNumber=N&uploadId=U      UploadPart: the part's bytes, answered with its ETag (the MD5 of the bytes)
 *   GET ?uploadId=U                   ListParts: the parts kept so far (a resumed upload asks them)
 *   POST ?uploadId=U                  CompleteMultipartUpload: the parts the body names, joined in its order, become
 *                                     the object (CompleteMultipartUploadResult)
 *   PUT (no query)                    PutObject: the body is the object
 *   GET (no query)                    the object's bytes
 * Each request must carry the STS security token (x-oss-security-token) that the upload token gave for that bucket
 * and key; signatures are not checked. An object is kept in the Store's uploaded files as BUCKET/KEY, so that the
 * API replacement's /files/BUCKET/KEY serves it too. Errors are OSS's XML Error (Code, Message, RequestId).
 */
package apiserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ObjectStorage {
    /** The one bucket that the video upload tokens name. */
    static final String BUCKET = "ugc-video";

    /** Per Store (per API replacement): its object storage. */
    private static final Map<Store, ObjectStorage> ALL = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    private final Store st;
    /** The security tokens given, each with the "BUCKET/KEY" it may write; the open uploads by id. */
    private final Map<String, String> grants = new ConcurrentHashMap<>();
    private final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    private ServerSocket socket;

    private static final class Upload {
        final String object;
        final Map<Integer, byte[]> parts = new TreeMap<>();

        Upload(String object) {
            this.object = object;
        }
    }

    private static final class Answer {
        final int status;
        final String type;
        final byte[] body;
        final String etag;

        Answer(int status, String type, byte[] body, String etag) {
            this.status = status;
            this.type = type;
            this.body = body;
            this.etag = etag;
        }
    }

    private ObjectStorage(Store st) {
        this.st = st;
    }

    static ObjectStorage of(Store st) {
        return ALL.computeIfAbsent(st, ObjectStorage::new);
    }

    /** Stops the object storage of this Store, if it was started. */
    static void stop(Store st) {
        ObjectStorage o = ALL.remove(st);
        if (o == null || o.socket == null) return;
        try {
            o.socket.close();
        } catch (IOException ignored) {
        }
    }

    /** "127.0.0.1:port", where this store listens from the first call on. */
    synchronized String host() throws IOException {
        if (socket == null) {
            socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            Thread t = new Thread(this::accept, "object-storage");
            t.setDaemon(true);
            t.start();
        }
        return socket.getInetAddress().getHostAddress() + ":" + socket.getLocalPort();
    }

    /** Lets requests with this security token write the object KEY of BUCKET. */
    void grant(String securityToken, String key) {
        grants.put(securityToken, BUCKET + "/" + key);
    }

    /** The object's bytes, or null when it was not uploaded. */
    static byte[] object(Store st, String key) {
        return st.uploadedFiles.get(BUCKET + "/" + key);
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket c = socket.accept();
                Thread t = new Thread(() -> connection(c), "object-storage");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** HTTP/1.1 requests on one connection, each with its Content-Length body, answered in turn. */
    private void connection(Socket c) {
        try (c) {
            InputStream in = new BufferedInputStream(c.getInputStream());
            OutputStream out = c.getOutputStream();
            for (String line = line(in); line != null && !line.isEmpty(); line = line(in)) {
                String[] request = line.split(" ");
                Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                for (String h = line(in); h != null && !h.isEmpty(); h = line(in)) {
                    int i = h.indexOf(':');
                    if (i > 0) headers.put(h.substring(0, i).trim(), h.substring(i + 1).trim());
                }
                byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("Content-Length", "0")));
                Answer a = handle(request[0], URI.create(request[1]), headers, body);
                StringBuilder head = new StringBuilder("HTTP/1.1 " + a.status + " " + (a.status == 200 ? "OK" : "Error") + "\r\n");
                head.append("Content-Type: ").append(a.type).append("\r\nContent-Length: ").append(a.body.length)
                        .append("\r\nx-oss-request-id: ").append(UUID.randomUUID().toString().replace("-", "").toUpperCase()).append("\r\n");
                if (a.etag != null) head.append("ETag: ").append(a.etag).append("\r\n");
                out.write(head.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
                out.write(a.body);
                out.flush();
            }
        } catch (IOException | RuntimeException ignored) {
            // the client went away, or sent what no OSS client sends
        }
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) return b.size() == 0 ? null : b.toString(StandardCharsets.UTF_8);
            if (c != '\r') b.write(c);
        }
        return b.toString(StandardCharsets.UTF_8);
    }

    private Answer handle(String method, URI uri, Map<String, String> headers, byte[] body) throws IOException {
        String object = URLDecoder.decode(uri.getRawPath().substring(1), StandardCharsets.UTF_8);
        Map<String, String> q = new HashMap<>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                int i = pair.indexOf('=');
                q.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        String token = headers.get("x-oss-security-token");
        if (token == null || !object.equals(grants.get(token))) {
            return error(403, "AccessDenied", "The security token does not grant " + object);
        }
        String key = object.substring(BUCKET.length() + 1);
        String uploadId = q.get("uploadId");
        Upload up = uploadId == null ? null : uploads.get(uploadId);
        if (uploadId != null && (up == null || !up.object.equals(object))) {
            return error(404, "NoSuchUpload", "The specified upload does not exist: " + uploadId);
        }
        if (method.equals("POST") && q.containsKey("uploads")) {
            String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            uploads.put(id, new Upload(object));
            return xml("<InitiateMultipartUploadResult><Bucket>" + BUCKET + "</Bucket><Key>" + esc(key) + "</Key><UploadId>"
                    + id + "</UploadId></InitiateMultipartUploadResult>", null);
        }
        if (method.equals("PUT") && up != null) {
            synchronized (up) {
                up.parts.put(Integer.parseInt(q.get("partNumber")), body);
            }
            return xml(null, etag(body));
        }
        if (method.equals("GET") && up != null) {
            StringBuilder s = new StringBuilder("<ListPartsResult><Bucket>" + BUCKET + "</Bucket><Key>" + esc(key) + "</Key><UploadId>"
                    + uploadId + "</UploadId><IsTruncated>false</IsTruncated>");
            synchronized (up) {
                for (Map.Entry<Integer, byte[]> p : up.parts.entrySet()) {
                    s.append("<Part><PartNumber>").append(p.getKey()).append("</PartNumber><ETag>").append(esc(etag(p.getValue())))
                            .append("</ETag><Size>").append(p.getValue().length).append("</Size></Part>");
                }
            }
            return xml(s.append("</ListPartsResult>").toString(), null);
        }
        if (method.equals("POST") && up != null) {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            Matcher m = Pattern.compile("<PartNumber>(\\d+)</PartNumber>\\s*<ETag>([^<]*)</ETag>").matcher(new String(body, StandardCharsets.UTF_8));
            synchronized (up) {
                while (m.find()) {
                    byte[] part = up.parts.get(Integer.parseInt(m.group(1)));
                    if (part == null || !etag(part).replace("\"", "").equals(m.group(2).replace("&quot;", "").replace("\"", ""))) {
                        return error(400, "InvalidPart", "One or more of the specified parts could not be found: " + m.group(1));
                    }
                    all.write(part);
                }
            }
            uploads.remove(uploadId);
            byte[] bytes = all.toByteArray();
            st.uploadedFiles.put(object, bytes);
            return xml("<CompleteMultipartUploadResult><Location>http://" + esc(headers.getOrDefault("Host", "")) + "/" + esc(object)
                    + "</Location><Bucket>" + BUCKET + "</Bucket><Key>" + esc(key) + "</Key><ETag>" + esc(etag(bytes))
                    + "</ETag></CompleteMultipartUploadResult>", null);
        }
        if (method.equals("PUT") && q.isEmpty()) {
            st.uploadedFiles.put(object, body);
            return xml(null, etag(body));
        }
        byte[] stored = st.uploadedFiles.get(object);
        if (method.equals("GET") && q.isEmpty() && stored != null) {
            return new Answer(200, "application/octet-stream", stored, etag(stored));
        }
        return error(404, "NoSuchKey", "The specified key does not exist: " + object);
    }

    private static String etag(byte[] b) {
        try {
            StringBuilder s = new StringBuilder("\"");
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) s.append(String.format("%02X", x));
            return s.append('"').toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Answer error(int status, String code, String message) {
        Answer a = xml("<Error><Code>" + code + "</Code><Message>" + esc(message) + "</Message><RequestId>"
                + UUID.randomUUID() + "</RequestId></Error>", null);
        return new Answer(status, a.type, a.body, null);
    }

    private static Answer xml(String xml, String etag) {
        String body = xml == null ? "" : "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xml;
        return new Answer(200, "application/xml", body.getBytes(StandardCharsets.UTF_8), etag);
    }
}
