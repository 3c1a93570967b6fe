package zjol.com.cn.player.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import com.selrovel.core.utils.ClickTracker
import zjol.com.cn.player.databinding.ModulePlayerDialogDisconnectVoiceChatBinding

class DisconnectVoiceChatDialogFragment() : BaseBottomDialogFragment(),View.OnClickListener {

    constructor(callback:()->Unit) : this(){
        disconnectCallback = callback
    }

    lateinit var binding:ModulePlayerDialogDisconnectVoiceChatBinding
    var disconnectCallback : (() -> Unit) ?= null

    private fun initView() {

        binding.tvDisconnect?.setOnClickListener(this)
        binding.tvCancel?.setOnClickListener(this)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onClick(v: View?) {
        if (ClickTracker.isFastClick()) return
        when(v){
            binding.tvCancel ->{
                dismissAllowingStateLoss()
            }
            binding.tvDisconnect ->{
                disconnectCallback?.invoke()
                dismissAllowingStateLoss()
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ModulePlayerDialogDisconnectVoiceChatBinding.inflate(inflater,container,false)
        return binding.root
    }


}
