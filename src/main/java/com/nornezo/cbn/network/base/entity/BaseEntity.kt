package com.nornezo.cbn.network.base.entity

import java.io.Serializable

/**
 * Base of the response and list entities.
 */
open class BaseEntity : Serializable
