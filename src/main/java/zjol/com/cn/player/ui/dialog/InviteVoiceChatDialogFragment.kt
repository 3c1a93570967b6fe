package zjol.com.cn.player.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import zjol.com.cn.player.databinding.ModulePlayerDialogInviteVoiceChatBinding

class InviteVoiceChatDialogFragment() : BaseBottomDialogFragment(),View.OnClickListener {

    lateinit var binding:ModulePlayerDialogInviteVoiceChatBinding
    var avatarUrl: String? = null
    var resultCallback: ((Boolean) -> Unit)?=null
    /**
     * true means join,false means refuse
     */
    constructor(avatar:String?,callback:(Boolean)->Unit):this(){
        this.resultCallback=callback

        val bundle = Bundle()
        bundle.putString("url",avatar)
        arguments=bundle
    }

    private fun initArgs() {
        avatarUrl=arguments?.getString("url")
    }

    private fun initView() {
        GlideApp.with(binding.ivAvatarStreamer).load(avatarUrl)
            .apply(AppGlideOptions.defaultAvatar())
            .into(binding.ivAvatarStreamer)

        binding.ivClose?.setOnClickListener(this)
        binding.tvJoin?.setOnClickListener(this)
        binding.tvRefuse?.setOnClickListener(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun cancelable(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onClick(v: View?) {
        if (ClickTracker.isFastClick()) return
        when(v){
            binding.ivClose,binding.tvRefuse ->{

                resultCallback?.invoke(false)
                dismissAllowingStateLoss()
            }
            binding.tvJoin ->{
                resultCallback?.invoke(true)
                dismissAllowingStateLoss()
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ModulePlayerDialogInviteVoiceChatBinding.inflate(inflater,container,false)
        return binding.root
    }


}
