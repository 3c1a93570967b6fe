/*
 * Loads images from files, Uris, assets, drawable and raw resources, byte arrays and Base64 text,
 * reports their pixel sizes, and writes bitmaps to app folders or the shared MediaStore. Most
 * loaders run decode, then scale, then compress: decodeFileBitmap and decodeUriBitmap subsample
 * through calculateInSampleSize, scaleBitmap fits the result inside both bounds through
 * calculateScale, and compressBitmapToSize re-encodes as JPEG with falling quality. ImageDecoder
 * is used from API 28 and a two-pass BitmapFactory decode below it, where EXIF orientation is read
 * and applied with rotateBitmap. saveUriToPictureFull either copies the source through FileUtils
 * or decodes and re-saves it through saveBitmapToPicture, falling back to a copy. The object keeps
 * no mutable state, and many public methods only forward to these core methods with some arguments
 * left at their defaults.
 */
package com.selrovel.core.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.UUID
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/*
    图片工具
 */
object ImageUtils {

    //  Bitmap 最大尺寸
    const val MAX_WIDTH = 1280
    const val MAX_HEIGHT = 2048

    /**
     * Forwards with no bounds and no byte limit, so decodeFileBitmap samples against its 4096
     * defaults and both the scaling and compression steps return their input unchanged.
     */
    @JvmStatic
    fun loadBitmap(
        context: Context,
        fileName: String?,
    ): Bitmap? {
        return loadBitmapCompressed(
            context = context,
            fileName = fileName
        )
    }

    //  按给定宽度加载图片
    @JvmStatic
    fun loadBitmapByWidth(
        context: Context,
        fileName: String?,
        width: Int?,
    ): Bitmap? {
        // Only the width is passed, so decodeFileBitmap samples against this width and a height of
        // 4096, while scaleBitmap returns the decoded bitmap unchanged because it needs both
        // bounds.
        return loadBitmapCompressed(
            context = context,
            fileName = fileName,
            reqWidth = width
        )
    }

    //  按给定大小缩放图片
    @JvmStatic
    fun loadBitmapBySize(
        context: Context,
        fileName: String?,
        width: Int?,
        height: Int?,
    ): Bitmap? {
        // With both bounds the image is first subsampled while decoding and then scaled exactly to
        // fit inside width by height.
        return loadBitmapCompressed(
            context = context,
            fileName = fileName,
            reqWidth = width,
            reqHeight = height
        )
    }


    // 根据指定大小缩放并压缩图片
    @JvmStatic
    fun loadBitmapCompressed(
        context: Context,
        fileName: String?,
        reqWidth: Int? = null,
        reqHeight: Int? = null,
        maxBytes: Long? = null
    ): Bitmap? {
        // Sampling at decode time keeps memory low but only by powers of two, so scaleBitmap then
        // finishes the fit; e.g. a 4000x3000 file with bounds 1000x1000 decodes at 2000x1500 and
        // is scaled to 1000x750. A missing file makes every later step pass null through.
        if (fileName.isNullOrEmpty()) return null
        // 1. 根据路径获取原始 Bitmap
        val original = decodeFileBitmap(fileName, reqWidth, reqHeight)
        // 2. 缩放 Bitmap
        val scaled = scaleBitmap(original, reqWidth, reqHeight)
        // 3. 压缩 Bitmap（可选）
        return compressBitmapToSize(context, scaled, maxBytes)
    }

    /**
     * Decodes the Uri with EXIF rotation, scales it, and returns Base64 text with no line breaks;
     * null when the Uri is null or the decode fails.
     */
    @JvmStatic
    fun uriToBase64(
        context: Context,
        uri: Uri?,
        reqWidth: Int? = null,
        reqHeight: Int? = null,
        maxBytes: Long? = null // 最大字节数
    ): String? {
        if (uri == null) return null
        // 1. 根据 Uri 获取原始 Bitmap
        val original = decodeUriBitmap(context, uri, null, reqWidth, reqHeight)
        // 2. 缩放 Bitmap
        val scaled = scaleBitmap(original, reqWidth, reqHeight) ?: return null
        // 3. 分析文件类型
        val extension = FileUtils.getExtensionFromUri(context, uri) ?: "jpg"
        // Only a "png" extension, in any case, keeps PNG; everything else, including the "jpg"
        // used when no extension is found, encodes as JPEG.
        val bitmapFormat = if (extension.equals("png", ignoreCase = true)) {
            Bitmap.CompressFormat.PNG
        } else {
            Bitmap.CompressFormat.JPEG
        }
        // 4. 无限制，直接返回
        if (maxBytes == null || maxBytes <= 0L) {
            // Without a positive limit the bitmap is encoded once at quality 100 in the chosen
            // format.
            return bitmapToBase64(scaled, bitmapFormat)
        }
        // 5. 压缩直到大小合适
        val outSize = ByteArrayOutputStream()
        // The size test always encodes as JPEG, whatever the source format, and the stream is
        // reused between attempts through reset.
        return try {
            var quality = 100
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, outSize)
            var adjusted = false
            // Quality falls by 5 from 100 and stops at 10, so at most 18 retries run and the last
            // output can still be larger than maxBytes.
            while (outSize.size() > maxBytes && quality > 10) {
                quality -= 5
                adjusted = true
                outSize.reset()
                scaled.compress(Bitmap.CompressFormat.JPEG, quality, outSize)
            }
            // When a retry ran, the JPEG bytes are returned; when the first quality-100 JPEG
            // already fit, the bitmap is encoded again in its own format and the test bytes are
            // dropped.
            if (adjusted) {
                Base64.encodeToString(outSize.toByteArray(), Base64.NO_WRAP)
            } else {
                bitmapToBase64(scaled, bitmapFormat)
            }
        } catch (e: Exception) {
            // Any failure during the size loop falls back to the unlimited encoding in the chosen
            // format.
            e.printStackTrace()
            bitmapToBase64(scaled, bitmapFormat)
        } finally {
            try {
                outSize.flush()
                outSize.close()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }


    /**
     * The save overloads below fill saveUriToPictureFull's parameters from left to right; with
     * rotation left null the image is never copied as-is unless it is a GIF.
     */
    @JvmStatic
    fun saveUriToPicture(
        context: Context,
        uri: Uri?,
    ): String? {
        return saveUriToPictureFull(context, uri)
    }

    @JvmStatic
    fun saveUriToPictureMime(
        context: Context,
        uri: Uri?,
        mimeType: String?,
    ): String? {
        return saveUriToPictureFull(context, uri, mimeType)
    }

    /**
     * The last argument is a rotation in degrees, passed through as the rotation parameter.
     */
    @JvmStatic
    fun saveUriToPictureMimeWidth(
        context: Context,
        uri: Uri?,
        mimeType: String?,
        rotation: Int?,
    ): String? {
        return saveUriToPictureFull(context, uri, mimeType, rotation)
    }

    /**
     * Passes only a required width; scaleBitmap needs both bounds, so the width affects just the
     * decode sample size.
     */
    @JvmStatic
    fun saveUriToPictureMimeSize(
        context: Context,
        uri: Uri?,
        mimeType: String?,
        rotation: Int?,
        reqWidth: Int?,
    ): String? {
        return saveUriToPictureFull(context, uri, mimeType, rotation, reqWidth)
    }

    /**
     * Passes rotation and both bounds, still with no byte limit.
     */
    @JvmStatic
    fun saveUriToPictureMimeRotated(
        context: Context,
        uri: Uri?,
        mimeType: String?,
        rotation: Int?,
        reqWidth: Int?,
        reqHeight: Int?,
    ): String? {
        return saveUriToPictureFull(context, uri, mimeType, rotation, reqWidth, reqHeight)
    }

    /**
     * 具体实现逻辑：
     * 1. 如果是 GIF 或 没有做旋转/裁剪，直接拷贝文件。
     * 2. 如果保存失败 fallback 到文件拷贝。
     * 3. 其他情况：旋转、裁剪、压缩，保存到指定目录。
     */
    // --- 统一的核心实现 ---
    @JvmStatic
    fun saveUriToPictureFull(
        context: Context,
        uri: Uri?,
        mimeType: String? = null,
        rotation: Int? = null,
        reqWidth: Int? = null,
        reqHeight: Int? = null,
        maxBytes: Long? = null
    ): String? {
        if (uri == null) return null
        // An empty mimeType counts as missing, so the type is then looked up from the Uri through
        // FileUtils.
        val mime = mimeType?.takeIf { it.isNotEmpty() } ?: FileUtils.getMimeType(context, uri)
        // The extension comes from the MIME type when one is known, else from the Uri, and falls
        // back to "jpg" in both branches.
        val extension = if (!mime.isNullOrEmpty()) {
            mime.let { FileUtils.getExtensionFromMimeType(it) } ?: "jpg"
        } else {
            FileUtils.getExtensionFromUri(context, uri) ?: "jpg"
        }
        // GIF 或无需处理，直接拷贝
        val notProcessed = mime.equals("image/gif", true) ||
                (rotation == 0 && (reqWidth ?: 0) <= 0 && (reqHeight ?: 0) <= 0 && (maxBytes
                    ?: 0L) <= 0L)

        // The source is copied unchanged for GIFs or when rotation is exactly 0 and no bound or
        // byte limit is positive; e.g. rotation 0 with reqWidth 800 re-encodes, and a null
        // rotation re-encodes too because null is not 0.
        return if (!notProcessed) {
            // 解码、缩放、压缩并保存
            val bitmap = decodeUriBitmap(context, uri, rotation, reqWidth, reqHeight)
            // A failed decode leaves bitmap null, scaleBitmap passes null on, and
            // saveBitmapToPicture then returns null so the copy fallback runs.
            val scaled = scaleBitmap(bitmap, reqWidth, reqHeight)
            // Files go to the app's external "picture" folder, or to the cache directory when
            // external storage is not available.
            val targetDir = context.getExternalFilesDir("picture")?.absolutePath
                ?: context.cacheDir.absolutePath
            // A "png" extension keeps PNG, other extensions become JPEG, and a byte limit that
            // forces compression always yields a .jpg file.
            val savedPath = saveBitmapToPicture(
                context = context,
                bitmap = scaled,
                maxBytes = maxBytes,
                destFolderPath = targetDir,
                fileExtension = extension
            )
            // 如果保存失败，fallback 到文件拷贝
            savedPath?.takeIf { File(it).exists() } ?: run {
                // Runs when nothing was saved or the saved path no longer exists; the result is
                // whatever FileUtils.copyUriToFile returns for a random file name.
                FileUtils.copyUriToFile(
                    context,
                    uri,
                    context.getExternalFilesDir("picture")?.absolutePath
                        ?: context.cacheDir?.absolutePath,
                    "${UUID.randomUUID()}.$extension"
                )
            }
        } else {
            // 直接拷贝 URI 指向的文件
            FileUtils.copyUriToFile(
                context,
                uri,
                context.getExternalFilesDir("picture")?.absolutePath
                    ?: context.cacheDir?.absolutePath,
                "${UUID.randomUUID()}.$extension"
            )
        }
    }


    //  加载 assets 中的图片
    @JvmStatic
    fun loadAssetBitmap(
        context: Context,
        fileName: String?,
    ): Bitmap? {
        if (fileName.isNullOrEmpty()) return null
        // On API 28 and above the asset is decoded as a mutable software bitmap; below it
        // BitmapFactory decodes the stream. In both branches a missing or undecodable asset
        // returns null.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                val source = ImageDecoder.createSource(context.assets, fileName)
                ImageDecoder.decodeBitmap(source) { decoder, info, source ->
                    configureDecoderForMutable(decoder, info, source)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            try {
                // use closes the asset stream even when decoding throws.
                context.assets.open(fileName).use(BitmapFactory::decodeStream)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * Header callback for ImageDecoder; info and source are not read here.
     */
    @JvmStatic
    private fun configureDecoderForMutable(
        decoder: ImageDecoder,
        info: ImageDecoder.ImageInfo,
        source: ImageDecoder.Source?
    ) {
        // A mutable result must be allocated in software memory, because hardware-backed bitmaps
        // cannot be mutable or have their pixels read.
        decoder.isMutableRequired = true
        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
    }

    /**
     * Returns null for null or undecodable data; the ImageDecoder branch yields a mutable software
     * bitmap.
     */
    @JvmStatic
    fun decodeByteArrayBitmap(data: ByteArray?): Bitmap? {
        if (data == null) return null
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // ByteBuffer.wrap shares the array with the decoder instead of copying it.
                val source = ImageDecoder.createSource(ByteBuffer.wrap(data))
                ImageDecoder.decodeBitmap(source) { decoder, info, source ->
                    configureDecoderForByteArray(decoder, info, source)
                }
            } else {
                // Below API 28 BitmapFactory's default options apply, so this result is not made
                // mutable as the ImageDecoder branch is.
                BitmapFactory.decodeByteArray(data, 0, data.size)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    private fun configureDecoderForByteArray(
        decoder: ImageDecoder,
        info: ImageDecoder.ImageInfo,
        source: ImageDecoder.Source?
    ) {
        decoder.isMutableRequired = true
        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
    }

    /**
     * Decodes a drawable resource at full size with no sampling.
     */
    @JvmStatic
    fun loadResourceBitmap(
        context: Context,
        @DrawableRes resId: Int,
    ): Bitmap? {
        // This branch has no try, so a decode exception on API 28 and above reaches the caller,
        // while the BitmapFactory branch returns null on failure.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val source = ImageDecoder.createSource(context.resources, resId)
            ImageDecoder.decodeBitmap(source) { decoder, info, source ->
                configureDecoderForResource(decoder, info, source)
            }
        } else {
            BitmapFactory.decodeResource(context.resources, resId)
        }
    }

    /**
     * Same mutable software settings as the other decoder callbacks, applied to resource sources.
     */
    @JvmStatic
    private fun configureDecoderForResource(
        decoder: ImageDecoder,
        info: ImageDecoder.ImageInfo,
        source: ImageDecoder.Source?
    ) {
        decoder.isMutableRequired = true
        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
    }

    // 基于给定路径的图片
    @JvmStatic
    fun loadFileBitmap(path: String?): Bitmap? {
        // No bounds, so sampling only applies when a side exceeds 4096 pixels.
        return decodeFileBitmap(path)
    }


    // 按给定宽度加载图片
    @JvmStatic
    fun loadFileBitmapByWidth(path: String?, width: Int?): Bitmap? {
        // Height stays at the 4096 default, so only the width limits the sample size.
        return decodeFileBitmap(path, width)
    }

    /**
     * Decodes a file path with power-of-two subsampling toward width by height; null for an empty
     * path, a missing file or a decode failure.
     */
    @JvmStatic
    fun decodeFileBitmap(
        path: String?,
        width: Int? = null,
        height: Int? = null,
    ): Bitmap? {
        if (path.isNullOrEmpty()) return null

        val file = File(path)
        // A missing file returns null before any decoder is created.
        if (!file.exists()) return null

        // 默认宽高为 4096
        val finalWidth = width ?: 4096
        val finalHeight = height ?: 4096

        // The ImageDecoder branch picks its sample size in the header callback, once the real
        // dimensions are known.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                val source = ImageDecoder.createSource(file)
                ImageDecoder.decodeBitmap(source) { decoder, info, source ->
                    configureDecoderSampled(finalWidth, finalHeight, decoder, info, source)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            // 使用 ExifInterface 读取旋转角度并应用
            val bitmapOptions = BitmapFactory.Options().apply {
                // The first pass only fills outWidth and outHeight without allocating pixels.
                inJustDecodeBounds = true
            }
            // With inJustDecodeBounds set this call returns null and is run only to fill the
            // options.
            BitmapFactory.decodeFile(file.absolutePath, bitmapOptions)
            // The sample size is derived from the bounds pass and applied on the second, real
            // decode.
            bitmapOptions.inSampleSize = calculateInSampleSize(
                bitmapOptions.outWidth,
                bitmapOptions.outHeight,
                finalWidth,
                finalHeight
            )
            // Must be reset, otherwise the second decodeFile would also return only bounds.
            bitmapOptions.inJustDecodeBounds = false
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888
            val bitmap =
                BitmapFactory.decodeFile(file.absolutePath, bitmapOptions)
            // EXIF orientation is read and applied only in this pre-API-28 branch.
            val angle = getFileExifRotation(path)
            // A rotation of 90, 180 or 270 gives a new rotated bitmap; 0 keeps the decoded one.
            if (angle != 0) rotateBitmap(bitmap, angle) else bitmap
        }
    }

    /**
     * Returns the largest power of two that keeps both halved sides at or above the request; e.g.
     * 4000x3000 with 1000x1000: halves are 2000x1500, size 1 passes, size 2 gives 1000x750 which
     * fails on height, so 2 is returned and the decode is 2000x1500.
     */
    fun calculateInSampleSize(
        rawWidth: Int,
        rawHeight: Int,
        reqWidth: Int,
        reqHeight: Int,
    ): Int {
        var inSampleSize = 1
        // An image already within both limits keeps sample size 1.
        if (rawHeight > reqHeight || rawWidth > reqWidth) {
            val halfHeight = rawHeight / 2
            val halfWidth = rawWidth / 2
            // Testing the halved sides before doubling means the sampled image is never smaller
            // than the request on either side.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * ImageDecoder header callback: makes the result mutable and in software memory, then sets a
     * sample size from the source's full dimensions.
     */
    @JvmStatic
    private fun configureDecoderSampled(
        reqWidth: Int,
        reqHeight: Int,
        decoder: ImageDecoder,
        info: ImageDecoder.ImageInfo,
        source: ImageDecoder.Source?
    ) {
        decoder.isMutableRequired = true
        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE

        val width = info.size.width
        val height = info.size.height
        val inSampleSize = calculateInSampleSize(width, height, reqWidth, reqHeight)
        // The target sample size divides both decoded sides by the same power of two.
        decoder.setTargetSampleSize(inSampleSize)
    }

    /**
     * Decodes a raw resource; the API 28+ branch has no try, so its exceptions reach the caller,
     * while the older branch returns null on failure.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun loadRawBitmap(
        context: Context,
        @RawRes resId: Int,
    ): Bitmap? {
        // ImageDecoder.createSource with Resources works for raw resources as well, since it reads
        // by resource id.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val source = ImageDecoder.createSource(context.resources, resId)
            ImageDecoder.decodeBitmap(source) { decoder, info, source ->
                configureDecoderForRaw(decoder, info, source)
            }
        } else {
            try {
                context.resources.openRawResource(resId).use(BitmapFactory::decodeStream)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    @JvmStatic
    private fun configureDecoderForRaw(
        decoder: ImageDecoder,
        info: ImageDecoder.ImageInfo,
        source: ImageDecoder.Source?
    ) {
        decoder.isMutableRequired = true
        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
    }

    /**
     * Forwards with rotation null, so EXIF orientation is used on the BitmapFactory path, and with
     * the 4096 default bounds.
     */
    @JvmStatic
    fun loadUriBitmap(
        context: Context,
        uri: Uri?,
    ): Bitmap? {
        return decodeUriBitmap(
            context,
            uri
        )
    }

    /**
     * The third argument is a rotation, not a width; it replaces the EXIF lookup on the
     * BitmapFactory path.
     */
    @JvmStatic
    fun loadUriBitmapByWidth(
        context: Context,
        uri: Uri?,
        rotation: Int?,
    ): Bitmap? {
        return decodeUriBitmap(
            context,
            uri,
            rotation
        )
    }

    /**
     * Passes a rotation and a required width; height stays at the 4096 default.
     */
    @JvmStatic
    fun loadUriBitmapBySize(
        context: Context,
        uri: Uri?,
        rotation: Int?,
        reqWidth: Int?,
    ): Bitmap? {
        return decodeUriBitmap(
            context,
            uri,
            rotation,
            reqWidth
        )
    }

    /**
     * Decodes a content or file Uri with subsampling toward the bounds and, below API 28,
     * rotation; any other scheme, a missing file path or a decode failure returns null.
     */
    @JvmStatic
    fun decodeUriBitmap(
        context: Context,
        uri: Uri?,
        rotation: Int? = null,
        reqWidth: Int? = null,
        reqHeight: Int? = null,
    ): Bitmap? {
        if (uri == null) return null
        // Missing bounds default to 4096, so sampling only starts for sides above that.
        val finalReqWidth = reqWidth ?: 4096
        val finalReqHeight = reqHeight ?: 4096
        val bitmap: Bitmap? = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // A return inside this when exits the whole method, not just the try, so
                // unsupported schemes yield null directly.
                val source = when (uri.scheme) {
                    ContentResolver.SCHEME_CONTENT -> ImageDecoder.createSource(
                        context.contentResolver,
                        uri
                    )

                    // A file Uri without a path throws on !!, which the catch below turns into
                    // null.
                    ContentResolver.SCHEME_FILE -> ImageDecoder.createSource(
                        File(uri.path!!)
                    )

                    else -> return null
                }
                // Android 9+ 直接返回解码结果，不再处理旋转
                return ImageDecoder.decodeBitmap(source) { decoder, info, source ->
                    configureDecoderSampledUri(
                        finalReqWidth,
                        finalReqHeight,
                        decoder,
                        info,
                        source
                    )
                }
            } else {
                // 1. 获取图片尺寸
                val options = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
                // The bounds pass opens the Uri once; the stream is closed by use before the real
                // decode.
                when (uri.scheme) {
                    ContentResolver.SCHEME_CONTENT -> {
                        context.contentResolver.openInputStream(uri)?.use {
                            BitmapFactory.decodeStream(it, null, options)
                        }
                    }

                    ContentResolver.SCHEME_FILE -> {
                        BitmapFactory.decodeFile(uri.path, options)
                    }

                    else -> return null
                }
                // 2. 计算缩放比例
                options.inSampleSize = calculateInSampleSize(
                    options.outWidth,
                    options.outHeight,
                    finalReqWidth,
                    finalReqHeight
                )
                // Reset so the second pass decodes pixels instead of only bounds.
                options.inJustDecodeBounds = false
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                // 3. 获取 Bitmap
                when (uri.scheme) {
                    // The content stream is opened again because the bounds pass already consumed
                    // and closed the first one.
                    ContentResolver.SCHEME_FILE -> BitmapFactory.decodeFile(uri.path, options)
                    ContentResolver.SCHEME_CONTENT -> {
                        context.contentResolver.openInputStream(uri)?.use { inputStream ->
                            BitmapFactory.decodeStream(inputStream, null, options)
                        }
                    }

                    else -> null
                }
            }

        } catch (e: Exception) {
            // Any failure, including a null stream from the resolver, leaves bitmap null, and the
            // elvis below then returns null.
            e.printStackTrace()
            null
        } ?: return null

        //  4. 处理旋转角度
        //  根据 rotation 参数或 EXIF 信息旋转 Bitmap
        if (rotation != null) {
            // An explicit rotation replaces the EXIF value, and 0 means the EXIF data is ignored
            // entirely.
            return if (rotation != 0) rotateBitmap(bitmap, rotation) else bitmap
        } else {
            // 尝试从 EXIF 获取旋转角度
            val exifRotation = getUriExifRotation(context, uri)
            // Without an explicit rotation the angle comes from getUriExifRotation, which returns
            // 0 for anything it cannot read.
            return if (exifRotation != 0) rotateBitmap(bitmap, exifRotation) else bitmap
        }
    }


    /**
     * Same settings as configureDecoderSampled: a mutable software bitmap, sampled from the
     * source's full dimensions.
     */
    @JvmStatic
    private fun configureDecoderSampledUri(
        reqWidth: Int,
        reqHeight: Int,
        decoder: ImageDecoder,
        info: ImageDecoder.ImageInfo,
        source: ImageDecoder.Source?
    ) {
        decoder.isMutableRequired = true
        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE

        val width = info.size.width
        val height = info.size.height
        val inSampleSize = calculateInSampleSize(width, height, reqWidth, reqHeight)
        decoder.setTargetSampleSize(inSampleSize)
    }


    /**
     * Reads only the asset's header; returns null for an empty name, an unreadable asset or
     * non-positive sides, and applies no EXIF swap.
     */
    fun getAssetSize(
        context: Context,
        fileName: String?,
    ): Pair<Int, Int>? {
        if (fileName.isNullOrEmpty()) return null
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        try {
            context.assets.open(fileName).use { input ->
                BitmapFactory.decodeStream(input, null, options)
            }
            val w = options.outWidth
            val h = options.outHeight
            // BitmapFactory leaves non-positive sides when the header cannot be parsed, so those
            // count as no image.
            return if (w > 0 && h > 0) Pair(
                w,
                h
            ) else null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Decodes Base64 text, with or without a data-URI prefix, into a bitmap; null for empty,
     * malformed or undecodable input.
     */
    @JvmStatic
    fun decodeBase64Bitmap(base64: String?): Bitmap? {
        if (base64.isNullOrEmpty()) return null

        // Everything up to and including the first comma is dropped, so
        // "data:image/png;base64,AAAA" becomes "AAAA".
        val cleanBase64 = if (base64.contains(",")) {
            base64.substring(base64.indexOf(",") + 1)
        } else {
            base64
        }

        return try {
            // Malformed Base64 throws IllegalArgumentException, which the catch turns into null.
            val imageBytes = Base64.decode(cleanBase64, Base64.NO_WRAP)
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val source = ImageDecoder.createSource(ByteBuffer.wrap(imageBytes))
                ImageDecoder.decodeBitmap(source) { decoder, info, source ->
                    configureDecoderForBase64(decoder, info, source)
                }
            } else {
                BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Reads width and height from encoded bytes without decoding pixels; unlike getFileSize and
     * getUriSize it never swaps sides for EXIF orientation.
     */
    @JvmStatic
    fun getImageBoundsFromBytes(data: ByteArray?): Pair<Int, Int>? {
        if (data == null) return null
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(
            data,
            0,
            data.size,
            options
        )
        val w = options.outWidth
        val h = options.outHeight
        return if (w > 0 && h > 0) Pair(w, h) else null
    }

    @JvmStatic
    private fun configureDecoderForBase64(
        decoder: ImageDecoder,
        info: ImageDecoder.ImageInfo,
        source: ImageDecoder.Source?
    ) {
        decoder.isMutableRequired = true
        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
    }

    /**
     * Reads a drawable resource's header only, returning null when BitmapFactory reports
     * non-positive sides.
     */
    @JvmStatic
    fun getResourceSize(
        context: Context,
        @DrawableRes resId: Int,
    ): Pair<Int, Int>? {
        // 使用 BitmapFactory.decodeResource 只读取图片的边界信息
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeResource(
            context.resources,
            resId,
            options
        )
        // 获取图片的宽度和高度
        val w = options.outWidth
        val h = options.outHeight
        // 如果宽度和高度都大于0，则返回 Pair 对
        return if (w > 0 && h > 0) Pair(w, h) else null
    }

    /**
     * Returns the decoded bytes with a flag for whether they start with a GIF signature, so
     * callers can keep animated data as raw bytes; null for empty or malformed input.
     */
    @JvmStatic
    fun decodeBase64WithGifFlag(base64: String?): Pair<ByteArray, Boolean>? {
        if (base64.isNullOrEmpty()) return null
        val cleanBase64 =
            if (base64.contains(",")) base64.substring(base64.indexOf(",") + 1) else base64
        return try {
            val data = Base64.decode(cleanBase64, Base64.NO_WRAP)
            var isGif = false
            // Data shorter than six bytes cannot hold the signature and is reported as not a GIF.
            if (data.size >= 6) {
                val header = String(data, 0, 6)
                isGif = header == "GIF87a" || header == "GIF89a"
            }
            Pair(
                data,
                isGif
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Returns the file's size as displayed after EXIF rotation; null for an empty path, a missing
     * file or an unreadable header.
     */
    @JvmStatic
    fun getFileSize(
        context: Context,
        path: String?,
    ): Pair<Int, Int>? {
        if (path.isNullOrEmpty()) return null
        if (!File(path).exists()) return null
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        var w = options.outWidth
        var h = options.outHeight
        if (w <= 0 || h <= 0) return null
        // For 90 or 270 degrees the sides swap, so a 4000x3000 photo stored sideways reports
        // 3000x4000.
        val rot = getFileExifRotation(path)
        return if (rot == 90 || rot == 270) Pair(
            h,
            w
        ) else Pair(
            w,
            h
        )
    }


    /**
     * Encodes at quality 100 as single-line Base64; PNG ignores the quality value.
     */
    @JvmStatic
    fun bitmapToBase64(bitmap: Bitmap?, format: Bitmap.CompressFormat): String? {
        if (bitmap == null) return null
        return try {
            val byteArrayOutputStream = ByteArrayOutputStream()
            bitmap.compress(format, 100, byteArrayOutputStream)
            val byteArray = byteArrayOutputStream.toByteArray()
            Base64.encodeToString(byteArray, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Maps the EXIF orientation of a content or file Uri to 90, 180, 270 or 0; any other scheme, a
     * read error or any other orientation value, including mirrored ones, gives 0.
     */
    @JvmStatic
    fun getUriExifRotation(context: Context, uri: Uri?): Int {
        if (uri == null) return 0
        var inputStream: InputStream? = null
        return try {
            val exif: ExifInterface? = when (uri.scheme) {
                ContentResolver.SCHEME_CONTENT -> {
                    // The stream is kept in a variable so the finally block can close it; only the
                    // content branch opens one.
                    inputStream = context.contentResolver.openInputStream(uri)
                    ExifInterface(inputStream!!)
                }

                // File Uris are read by path; a null path throws on !!, which becomes 0.
                ContentResolver.SCHEME_FILE -> ExifInterface(uri.path!!)
                else -> null
            }
            // A null ExifInterface, from an unsupported scheme, returns 0 at once; a missing tag
            // reads as normal orientation.
            val orientation = exif?.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            ) ?: return 0

            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0
        } finally {
            try {
                // Closing here also covers the paths where EXIF parsing threw after the stream was
                // opened.
                inputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same orientation mapping as getUriExifRotation for a plain file path; an unreadable file
     * gives 0.
     */
    @JvmStatic
    fun getFileExifRotation(filePath: String): Int {
        return try {
            val exif = ExifInterface(filePath)
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            return when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }


    /**
     * Reads a raw resource's header only; a missing resource or non-positive sides give null.
     */
    @JvmStatic
    fun getRawResourceSize(
        context: Context,
        @RawRes resId: Int,
    ): Pair<Int, Int>? {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        try {
            context.resources.openRawResource(resId).use { input ->
                BitmapFactory.decodeStream(input, null, options)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        val w = options.outWidth
        val h = options.outHeight
        return if (w > 0 && h > 0) Pair(w, h) else null
    }

    /**
     * Passes no byte limit, so compressBitmapToSize returns the bitmap unchanged.
     */
    @JvmStatic
    fun compressBitmap(context: Context, bitmap: Bitmap?): Bitmap? {
        return compressBitmapToSize(context, bitmap)
    }

    /**
     * Returns the sides as displayed after rotation; e.g. rotation 90 with 4000x3000 gives
     * 3000x4000, while any other value keeps the order.
     */
    @JvmStatic
    fun getRotatedSize(rotation: Int, width: Int, height: Int): Pair<Int, Int> {
        return if (rotation == 90 || rotation == 270) Pair(height, width) else Pair(width, height)
    }

    /**
     * Re-encodes as JPEG with falling quality until the bytes fit maxBytes, then decodes those
     * bytes into a new bitmap; a null bitmap or a missing or non-positive limit returns the input
     * as is.
     */
    @JvmStatic
    fun compressBitmapToSize(
        context: Context,
        bitmap: Bitmap?,
        maxBytes: Long? = null,
    ): Bitmap? {
        if (bitmap == null || maxBytes == null || maxBytes <= 0L) return bitmap
        val outSize = ByteArrayOutputStream()
        return try {
            var quality = 100
            // 初始压缩测试
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outSize)
            var adjusted = false
            // Quality drops from 100 in steps of 5 and stops at 10, so the result can still exceed
            // maxBytes.
            while (outSize.size() > maxBytes && quality > 10) {
                quality -= 5
                adjusted = true
                outSize.reset()
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outSize)
            }
            // If the first quality-100 encoding already fit, the original bitmap is returned
            // rather than a re-decoded copy.
            if (!adjusted) return bitmap
            // 新 Bitmap
            val compressedData = outSize.toByteArray()
            // The result is decoded from JPEG bytes, so it carries JPEG artifacts and no alpha
            // channel, and on API 28 and above it is mutable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val source = ImageDecoder.createSource(ByteBuffer.wrap(compressedData))
                ImageDecoder.decodeBitmap(source) { decoder, info, source ->
                    configureDecoderForCompressed(decoder, info, source)
                }
            } else {
                BitmapFactory.decodeByteArray(compressedData, 0, compressedData.size)
            }
        } catch (e: Exception) {
            // On any failure the uncompressed input bitmap is returned.
            e.printStackTrace()
            bitmap
        } finally {
            try {
                outSize.flush()
                outSize.close()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }


    /**
     * Gives target sides whose product of pixels fits maxBytes while keeping the aspect ratio;
     * bytesPerPixel is only checked for positivity and used in the unknown-size branch.
     */
    @JvmStatic
    fun calculateScaledSize(
        w: Int,
        h: Int,
        maxBytes: Long,
        bytesPerPixel: Int,
    ): Pair<Int, Int> {
        // A non-positive limit or byte count gives 0x0.
        if (maxBytes <= 0 || bytesPerPixel <= 0) return Pair(
            0,
            0
        )
        // When either side is not positive, the result is bytesPerPixel by maxBytes divided by
        // bytesPerPixel, e.g. 4 and 1000 give 4x250.
        if (w > 0 && h > 0) {
            // The pixel count is compared with maxBytes directly; Long avoids Int overflow for
            // large sides.
            val current = w.toLong() * h.toLong()
            if (current > maxBytes) {
                // Scaling both sides by the square root of the ratio scales the area by the ratio;
                // e.g. 2000x1000 with limit 500000: ratio sqrt(0.25) = 0.5, giving 1000x500.
                val ratio = sqrt(maxBytes.toDouble() / current.toDouble())
                val tw = floor(w * ratio).toInt()
                val th = floor(h * ratio).toInt()
                return Pair(
                    tw,
                    th
                )
            }
            return Pair(
                w,
                h
            )
        } else return Pair(
            bytesPerPixel,
            (maxBytes.toDouble() / bytesPerPixel).toInt()
        )
    }

    /**
     * Forwards with no bounds and no byte limit, so only the 4096 sampling and EXIF rotation
     * apply.
     */
    @JvmStatic
    fun loadUriBitmapFull(
        context: Context,
        uri: Uri?,
    ): Bitmap? {
        return decodeUriCompressed(
            context, uri
        )
    }

    /**
     * Returns the Uri's size as displayed after EXIF rotation; null for a null Uri or scheme, an
     * unsupported scheme, a read error or non-positive sides.
     */
    @JvmStatic
    fun getUriSize(
        context: Context,
        uri: Uri?,
    ): Pair<Int, Int>? {
        if (uri == null) return null
        val scheme = uri.scheme ?: return null
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        try {
            when (scheme) {
                ContentResolver.SCHEME_CONTENT -> {
                    context.contentResolver.openInputStream(uri)?.use { input ->
                        BitmapFactory.decodeStream(input, null, options)
                    }
                }
                ContentResolver.SCHEME_FILE -> {
                    BitmapFactory.decodeFile(uri.path, options)
                }
                else -> return null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        val w = options.outWidth
        val h = options.outHeight
        if (w <= 0 || h <= 0) return null

        // The EXIF lookup opens the Uri a second time, after the header read has closed its
        // stream.
        val rot = getUriExifRotation(context, uri)
        return if (rot == 90 || rot == 270) Pair(
            h,
            w
        ) else Pair(
            w,
            h
        )
    }

    /**
     * Passes only a required width, so the bitmap is sampled toward it but never scaled exactly,
     * because scaleBitmap needs both bounds.
     */
    @JvmStatic
    fun loadUriBitmapRotated(
        context: Context,
        uri: Uri?,
        reqWidth: Int?,
    ): Bitmap? {
        return decodeUriCompressed(
            context, uri, reqWidth
        )
    }

    /**
     * Writes the bitmap at quality 100 in the given format, creating missing parent folders;
     * returns false on null input, a failed mkdirs or any exception.
     */
    @JvmStatic
    fun saveBitmapToFile(
        bitmap: Bitmap?,
        format: Bitmap.CompressFormat,
        dest: File?,
    ): Boolean {
        if (bitmap == null || dest == null) return false
        try {
            val parent = dest.parentFile
            if (parent != null && !parent.exists()) {
                if (!parent.mkdirs()) return false
            }
            // use closes the file stream even when compress throws.
            FileOutputStream(dest).use { fos ->
                bitmap.compress(
                    format, 100, fos
                )
                fos.flush()
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Passes both bounds, so the result is sampled and then scaled to fit inside width by height.
     */
    @JvmStatic
    fun loadUriBitmapSized(
        context: Context,
        uri: Uri?,
        width: Int?,
        height: Int?,
    ): Bitmap? {
        return decodeUriCompressed(
            context, uri, width, height
        )
    }

    /**
     * Inserts the bitmap into the shared Pictures collection under a random name and returns its
     * MediaStore Uri; null for a missing bitmap or MIME type or any failure.
     */
    @JvmStatic
    fun saveBitmapToMediaStore(context: Context, bitmap: Bitmap?, mimeType: String?): Uri? {
        if (bitmap == null || mimeType.isNullOrEmpty()) return null
        return try {
            // 根据 mimeType 判断文件扩展名
            val extension = mimeType.let { FileUtils.getExtensionFromMimeType(it) } ?: "jpg"
            // 图片文件名
            val fileName = UUID.randomUUID().toString() + "." + extension
            // 内容解析器
            val resolver = context.contentResolver
            // 内容值，映射到 MediaStore 字段
            val values = ContentValues().apply {
                put(
                    MediaStore.Images.Media.DISPLAY_NAME,
                    fileName
                )
                put(
                    MediaStore.Images.Media.MIME_TYPE,
                    mimeType
                )
            }

            var file: File? = null

            // Android 10+ (API 29) 使用 RELATIVE_PATH
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From API 29 the row is placed by relative path, and IS_PENDING set to 1 hides it
                // from other apps until it is cleared after writing.
                values.put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES
                )
                values.put(
                    MediaStore.Images.Media.IS_PENDING,
                    1
                )
            } else {
                // 老版本通过 _data 路径保存（已废弃但为向后兼容）
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                if (!dir.exists()) dir.mkdirs()
                // Before API 29 the absolute file path is stored in the DATA column and later
                // passed to the media scanner.
                file = File(dir, fileName)
                values.put(
                    MediaStore.Images.Media.DATA,
                    file.absolutePath
                )
            }

            // 插入到 MediaStore
            val uri = resolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            ) ?: return null
            // 写入数据
            resolver.openOutputStream(uri)?.use { output ->
                val format = if (mimeType.equals("image/png", ignoreCase = true)) {
                    Bitmap.CompressFormat.PNG
                } else {
                    Bitmap.CompressFormat.JPEG
                }
                // 压缩质量
                bitmap.compress(format, 100, output)
            } ?: run {
                // If no output stream can be opened, the empty row is deleted so no blank entry
                // stays in the gallery.
                resolver.delete(uri, null, null)
                return null
            }

            // 完成后更新 MediaStore（keeps scan 生效）
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Cleared so the update sends only IS_PENDING 0, which makes the finished image
                // visible.
                values.clear()
                values.put(
                    MediaStore.Images.Media.IS_PENDING,
                    0
                )
                resolver.update(
                    uri, values, null, null
                )
            } else {
                file?.let {
                    // The scan registers the file written through the DATA path with the media
                    // database.
                    MediaScannerConnection.scanFile(
                        context,
                        arrayOf(it.absolutePath),
                        arrayOf(mimeType),
                        null
                    )
                }
            }

            // 返回 MediaStore URI
            uri
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Decodes a Uri with EXIF rotation, scales it to both bounds and optionally compresses it to
     * maxBytes, in that order; null for a null Uri or a failed decode.
     */
    @JvmStatic
    fun decodeUriCompressed(
        context: Context,
        uri: Uri?,
        reqWidth: Int? = null,
        reqHeight: Int? = null,
        maxBytes: Long? = null,
    ): Bitmap? {
        if (uri == null) return null
        val source = decodeUriBitmap(
            context, uri, null, reqWidth, reqHeight
        )
        val scaled = scaleBitmap(source, reqWidth, reqHeight)
        return compressBitmapToSize(context, scaled, maxBytes)
    }

    /**
     * Shrinks the bitmap to fit inside both bounds, keeping its aspect ratio and never enlarging
     * it; a null source or a missing or non-positive bound returns the source unchanged.
     */
    fun scaleBitmap(src: Bitmap?, maxWidth: Int? = null, maxHeight: Int? = null): Bitmap? {
        if (src == null || maxWidth == null || maxHeight == null || maxWidth <= 0 || maxHeight <= 0) return src
        val ratio = calculateScale(
            src.width, src.height, maxWidth, maxHeight
        )
        // A ratio of 1 means the bitmap already fits, and the same instance is returned.
        if (ratio >= 1.0f) return src
        val newW = (src.width * ratio).toInt()
        val newH = (src.height * ratio).toInt()
        // Sides are truncated and kept at least 1; e.g. 2560x1440 into 1280x2048 gives ratio 0.5
        // and 1280x720, with bilinear filtering on.
        return Bitmap.createScaledBitmap(
            src, max(
                1,
                newW
            ), max(
                1,
                newH
            ), true
        )
    }

    /**
     * Passing rotation 0 to decodeUriBitmap skips its EXIF rotation on the BitmapFactory path, so
     * only the given rotation is applied here.
     */
    @JvmStatic
    fun loadUriBitmapWithRotation(
        context: Context,
        uri: Uri?,
        rotation: Int,
    ): Bitmap? {
        if (uri == null) return null
        // A failed decode returns null before rotateBitmap runs.
        val bit: Bitmap = decodeUriBitmap(context, uri, 0) ?: return null

        return rotateBitmap(bit, rotation)
    }


    @JvmStatic
    private fun configureDecoderForCompressed(
        decoder: ImageDecoder,
        info: ImageDecoder.ImageInfo,
        source: ImageDecoder.Source?
    ) {
        decoder.isMutableRequired = true
        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
    }


    /**
     * Rotates clockwise by 90, 180 or 270 degrees into a new filtered bitmap; null input gives
     * null and any other angle returns the input unchanged.
     */
    @JvmStatic
    fun rotateBitmap(
        bitmap: Bitmap?,
        rotation: Int,
    ): Bitmap? {
        if (bitmap == null) return null
        val matrix = Matrix()
        val degrees: Float = when (rotation) {
            90 -> 90f
            180 -> 180f
            270 -> 270f
            else -> return bitmap
        }
        matrix.postRotate(degrees)
        // The rotation matrix makes createBitmap swap the sides for 90 and 270, e.g. 4000x3000
        // becomes 3000x4000.
        return Bitmap.createBitmap(
            bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
        )
    }

    /**
     * Saves the bitmap under a random name in destFolderPath and returns its absolute path, or
     * null when the bitmap is null, the folder cannot be made or writing fails.
     */
    @JvmStatic
    fun saveBitmapToPicture(
        context: Context,
        bitmap: Bitmap?,
        maxBytes: Long? = null,
        destFolderPath: String,
        fileExtension: String,
    ): String? {
        if (bitmap == null) return null
        val outDir = File(destFolderPath)
        if (!outDir.exists()) {
            if (!outDir.mkdirs()) return null
        }
        // 默认扩展名为 jpg
        val defaultExt = "jpg"

        // A positive maxBytes triggers the same JPEG quality loop as compressBitmapToSize, from
        // 100 down to at most 10 in steps of 5.
        if (maxBytes != null && maxBytes > 0L) {
            val outSize = ByteArrayOutputStream()
            return try {
                var quality = 100
                // 初始压缩测试
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outSize)
                var adjusted = false
                while (outSize.size() > maxBytes && quality > 10) {
                    quality -= 5
                    adjusted = true
                    outSize.reset()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outSize)
                }
                // When quality had to drop, the compressed JPEG bytes are written directly as a
                // .jpg, whatever fileExtension asked for.
                if (adjusted) {
                    // 写入 JPEG 压缩后的数据
                    val filename = UUID.randomUUID().toString() + "." + defaultExt
                    val outFile = File(outDir, filename)
                    FileOutputStream(outFile).use { fos ->
                        fos.write(outSize.toByteArray())
                        fos.flush()
                    }
                    outFile.absolutePath
                } else {
                    // 直接保存原始格式
                    val extension =
                        if (fileExtension.equals("png", ignoreCase = true)) "png" else defaultExt
                    val filename = UUID.randomUUID().toString() + "." + extension
                    val outFile = File(outDir, filename)
                    val fmt =
                        if (fileExtension.equals("png", ignoreCase = true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
                    // When the bitmap already fit at quality 100, it is written again at full
                    // quality in PNG for a "png" extension and in JPEG otherwise.
                    if (saveBitmapToFile(
                            bitmap,
                            fmt,
                            outFile
                        )
                    ) outFile.absolutePath else null
                }
            } catch (e: Exception) {
                // Any failure in the compression path falls back to saving at full quality in the
                // requested format.
                e.printStackTrace()
                // fallback：保存原始格式
                val extension =
                    if (fileExtension.equals("png", ignoreCase = true)) "png" else defaultExt
                val filename = UUID.randomUUID().toString() + "." + extension
                val outFile = File(outDir, filename)
                val fmt =
                    if (fileExtension.equals("png", ignoreCase = true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
                if (saveBitmapToFile(
                        bitmap,
                        fmt,
                        outFile
                    )
                ) outFile.absolutePath else null
            } finally {
                try {
                    outSize.flush()
                    outSize.close()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        } else {
            // Without a byte limit, only "png" keeps PNG; any other extension, such as "webp", is
            // saved as a .jpg JPEG.
            val extension =
                if (fileExtension.equals("png", ignoreCase = true)) "png" else defaultExt
            val filename = UUID.randomUUID().toString() + "." + extension
            val outFile = File(outDir, filename)
            return if (saveBitmapToFile(
                    bitmap, if (fileExtension.equals("png", ignoreCase = true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, outFile
                )
            ) outFile.absolutePath else null
        }
    }

    /**
     * Saves with no byte limit, so the bitmap is written once at full quality.
     */
    @JvmStatic
    fun saveBitmapToPictureSimple(
        context: Context,
        b: Bitmap?,
        destFolderPath: String,
        fileExtension: String,
    ): String? {
        return saveBitmapToPicture(
            context,
            b,
            null,
            destFolderPath,
            fileExtension
        )
    }


    /**
     * Returns the factor, at most 1, that fits width by height inside the limits; e.g. 2000x1000
     * into 1000x1000 gives min(0.5, 1.0) = 0.5, and an image already smaller gives 1.
     */
    fun calculateScale(
        width: Int,
        height: Int,
        maxWidth: Int,
        maxHeight: Int,
    ): Float {
        val widthRatio = maxWidth.toFloat() / width.toFloat()
        val heightRatio = maxHeight.toFloat() / height.toFloat()
        return min(
            1.0f, min(
                widthRatio, heightRatio
            )
        )
    }
}
