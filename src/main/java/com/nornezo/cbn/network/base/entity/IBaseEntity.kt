package com.nornezo.cbn.network.base.entity

/**
 * Marks an entity that a list shows.
 */
interface IBaseEntity
