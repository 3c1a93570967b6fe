/*
 * Binds one plain article row that shows only a title, filled through SuperNewsHolder.setTitle
 * when data is present.
 */
package zjol.com.cn.list.holder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import zjol.com.cn.list.R;
import zjol.com.cn.list.databinding.ModuleListSubjectListItemBinding;

public class SubjectListItemHolder extends SuperNewsHolder {
    /**
     * Field initializers run after the super constructor returns, so itemView is already inflated
     * when this binding is made.
     */
    public ModuleListSubjectListItemBinding binding = ModuleListSubjectListItemBinding.bind(itemView);

    public SubjectListItemHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_subject_list_item);
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }
        setTitle(binding.tvTitle);
    }
}
