/*
 * Carries a nullable host and an api path, taking IRequestServer's default cache settings.
 */
package com.alibaba.gov.android.api.network.api

import com.alibaba.gov.android.api.network.interfaces.IRequestApi
import com.alibaba.gov.android.api.network.interfaces.IRequestServer

open class SimpleRequestApi(override val host: String?, override val api: String) : IRequestServer, IRequestApi {
}
