package zjol.com.cn.list.fragment;

import com.core.network.api.ApiCall;

/**
 * A list page that loads its data through a network request. List adapters find the page their
 * list sits in and cancel its request in flight (for example before a video starts).
 */
public interface ListRequestFragment {

    /**
     * The request in flight, or null when none is running.
     */
    ApiCall getApiCall();
}
