/*
 * Shows a confirmation dialog that displays the given content text. When its confirm button is
 * tapped, it closes and then runs the onClick callback. onCreate builds the view from the binding.
 * onStart blocks every way of cancelling the dialog and makes the window full width with a
 * transparent background.
 */
package cn.com.jalvimex.biz.core.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog

import cn.com.jalvimex.biz.core.databinding.ModuleBizDialogShortcutGuideBinding

import com.selrovel.core.utils.ClickTracker

/**
 * 添加快捷方式通知弹窗
 */
class ShortcutGuideDialog(
        context: Context, var content: String, var onClick: () -> Unit) : AlertDialog(context, android.R.style.Theme_Dialog), View.OnClickListener {
    private lateinit var binding: ModuleBizDialogShortcutGuideBinding

    override fun onClick(v: View) {
        if (ClickTracker.isFastClick()) return
        // The dialog is dismissed before the callback runs, so the callback is free to open other
        // UI.
        dismiss()
        onClick.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ModuleBizDialogShortcutGuideBinding.inflate(LayoutInflater.from(context), null, false)
        binding.tvContent.text = content
        binding.tvConfirm.setOnClickListener(this)
        setContentView(binding.root)
    }

    override fun onStart() {
        super.onStart()
        //设置点击屏幕外不消失
        setCanceledOnTouchOutside(false)
        // 屏蔽返回键
        setCancelable(false)
        val dialogWindow = window
        // If there is no window, the size, background and soft-input settings are skipped.
        dialogWindow ?: return
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
