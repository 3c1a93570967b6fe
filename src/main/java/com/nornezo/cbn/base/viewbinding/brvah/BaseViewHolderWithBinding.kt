package com.nornezo.cbn.base.viewbinding.brvah

import androidx.viewbinding.ViewBinding

import com.nornezo.library.adapter.base.viewholder.BaseViewHolder

/**
 * A accurate type BaseViewHolder that can get the binding.
 */
internal class BaseViewHolderWithBinding<VB : ViewBinding>(val binding: VB) : BaseViewHolder(binding.root)
