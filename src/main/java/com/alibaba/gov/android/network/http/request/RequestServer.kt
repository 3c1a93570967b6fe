/*
 * Holds one host that server() installs as the request's host and cache source.
 */
package com.alibaba.gov.android.network.http.request

import com.alibaba.gov.android.api.network.interfaces.IRequestServer

class RequestServer(override val host: String?) : IRequestServer

