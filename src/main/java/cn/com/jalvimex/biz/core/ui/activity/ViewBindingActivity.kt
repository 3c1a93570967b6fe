/*
 * Gives each subclass activity a view binding with no inflate code of its own. On creation, the
 * activity reads its generic superclass chain to find the ViewBinding type argument. It then calls
 * that class's static inflate method with the activity's layout inflater, stores the result in
 * mBinding and sets the binding's root as the content view. The binding must be the first type
 * argument.
 */
package cn.com.jalvimex.biz.core.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.selrovel.core.base.LifecycleActivity
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class ViewBindingActivity<VB: ViewBinding> :LifecycleActivity(){
    /**
     * Assigned in onCreate. Reading it before super.onCreate has returned in a subclass throws,
     * because the lateinit is still unset.
     */
    lateinit var mBinding:VB


    /**
     * Checks only the first type argument, and climbs only through raw Class supertypes. So the
     * search stops at the first parameterized supertype, and throws if that supertype's argument
     * is no binding. Example: Sub extends MainActivity, which extends
     * ViewBindingActivity<ActivityMainBinding>; the search takes one step up and returns
     * ActivityMainBinding.
     */
    private fun findViewBindingClass(clazz: Class<*>): Class<VB> {
        var type: Type? = clazz.genericSuperclass
        while (type != null) {
            if (type is ParameterizedType) {
                val typeArguments = type.actualTypeArguments
                if (!typeArguments.isNullOrEmpty()) {
                    val param = typeArguments.first()
                    if (param is Class<*> && ViewBinding::class.java.isAssignableFrom(param)) {
                        return param as Class<VB>
                    }
                    if (param is ParameterizedType) {
                        val rawType = param.rawType
                        if (rawType is Class<*> && ViewBinding::class.java.isAssignableFrom(rawType)) {
                            return rawType as Class<VB>
                        }
                    }
                }
            }
            type = if (type is Class<*>) {
                // 继续向父类查找
                type.genericSuperclass
            } else {
                null
            }
        }
        throw IllegalArgumentException("Cannot resolve ViewBinding type for $clazz")
    }

    private fun initBinding(): VB {
        val vbClass = findViewBindingClass(javaClass)
        val inflateMethod = vbClass.getMethod("inflate", LayoutInflater::class.java)
        // The receiver is null because inflate is a static method on generated binding classes.
        return inflateMethod.invoke(null, layoutInflater) as VB
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate and before setContentView, which needs the inflated root.
        mBinding =initBinding()
        setContentView(mBinding.root)
    }
}
