/*
 * Keeps a list of domain certificates, finds the first entry whose domain pattern matches a host
 * name, and turns that entry's certificate text into a stream of decoded bytes. Until setCerts
 * supplies a list, findCertByDomain returns null.
 */
package com.syvonix.lib.applet.domain

import com.syvonix.lib.applet.db.entity.DomainCrt
import com.syvonix.lib.applet.codec.CertDecoder
import java.io.ByteArrayInputStream
import java.io.InputStream

class DomainCertStore {

    private var certs: List<DomainCrt>? = null

    fun setCerts(lists: List<DomainCrt>?) {
        certs = lists
    }

    fun findCertByDomain(domain: String?): DomainCrt? {
        if (domain.isNullOrBlank()) {
            return null
        }
        if (certs == null) {
            return null
        }

        certs?.forEach {
            val pattern = it.domain
                .removePrefix("http://")
                .removePrefix("https://")
                .substringBefore("/")
                .substringBefore(":")
                .substringBefore("：")
                .replace(".", "\\.")
                .replace("*", ".*")
                .toRegex()

            if (pattern.matches(domain)) {
                return it
            }
        }
        return null
    }

    fun getCertStream(domainCrt: DomainCrt): InputStream? {
        // Spaces and newlines are stripped before decoding, and a decoding failure yields null.
        val cert = domainCrt.crt.replace(" ".toRegex(), "").replace("\n".toRegex(), "")
        var inputStream: InputStream? = null
        if (cert.isNotBlank()) {
            try {
                val bArr: ByteArray = CertDecoder.decode(cert)
                inputStream = ByteArrayInputStream(bArr)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return inputStream
    }
}
