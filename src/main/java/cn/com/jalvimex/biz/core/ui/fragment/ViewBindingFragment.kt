/*
 * Base fragment that inflates its view binding by reflection, so subclasses only name the binding
 * type. onCreateView reads the binding class from the subclass's generic superclass, e.g.
 * CustomEmojiFragment's ModuleBizFragmentCustomEmojiBinding. It then calls that class's static
 * inflate and keeps the result in mBinding.
 */
package cn.com.jalvimex.biz.core.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.selrovel.core.base.BaseFragment
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class ViewBindingFragment<VB : ViewBinding> : BaseFragment() {
    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: VB

    // Walks up the superclass chain to find the ViewBinding type argument
    @Suppress("UNCHECKED_CAST")
    private fun findViewBindingClass(clazz: Class<*>): Class<VB> {
        var currentType: Type? = clazz.genericSuperclass

        while (currentType != null) {
            if (currentType is ParameterizedType) {
                // Only the first type argument of each parameterized superclass is examined.
                val actualType = currentType.actualTypeArguments.firstOrNull()

                if (actualType is Class<*> && ViewBinding::class.java.isAssignableFrom(actualType)) {
                    return actualType as Class<VB>
                }

                if (actualType is ParameterizedType) {
                    val rawType = actualType.rawType

                    if (rawType is Class<*> && ViewBinding::class.java.isAssignableFrom(rawType)) {
                        return rawType as Class<VB>
                    }
                }
            }

            // A parameterized superclass without a match is not a Class, so the walk stops there.
            // For example, a subclass of Mid<Foo> that extends ViewBindingFragment<B> never
            // reaches B and throws.
            currentType = if (currentType is Class<*>) {
                currentType.genericSuperclass
            } else {
                null
            }
        }

        // Thrown from onCreateView, so a subclass without a resolvable binding argument fails when
        // its view is created.
        throw IllegalArgumentException("Cannot resolve ViewBinding type for $clazz")
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Calls the generated static inflate(LayoutInflater, ViewGroup, boolean) of the binding class
        val vbClazz = findViewBindingClass(javaClass)
        // javaPrimitiveType selects the boolean parameter; a binding class without this public
        // inflate overload throws NoSuchMethodException.
        val method = vbClazz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        // The null receiver suits the static method. Passing false keeps the root detached so the
        // fragment manager can attach it, while the container still supplies layout parameters.
        mBinding = method.invoke(null, inflater, container, false) as VB
        return mBinding.root
    }
}
