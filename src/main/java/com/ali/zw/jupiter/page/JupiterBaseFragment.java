/*
 * Hosts a mini-program inside a Fragment in two ways, both built on the ariver framework. The base
 * class adds three activity-style hooks that do nothing by default; Fragment has no such
 * callbacks, so they run only when a host calls them. EmbedFragment inflates its layout and, after
 * a delay, builds an EmbedViewHelper whose app and page contexts place rendered views into that
 * layout's content container. Main instead creates an ActivityHelper in onCreate and feeds it the
 * fragment arguments through an Intent. Both subclasses forward lifecycle, key and interaction
 * events to their helper only once it exists.
 */
package com.ali.zw.jupiter.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ali.zw.jupiter.R;
import com.alibaba.ariver.app.activity.ActivityHelper;
import com.alibaba.ariver.app.activity.DefaultFragmentManager;
import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.ui.ViewSpecProvider;
import com.alibaba.ariver.app.api.ui.fragment.IFragmentManager;
import com.alibaba.ariver.app.api.ui.loading.SplashView;
import com.alibaba.ariver.app.ui.DefaultViewSpecProvider;
import com.alibaba.ariver.app.view.EmbedAppContext;
import com.alibaba.ariver.app.view.EmbedPageContext;
import com.alibaba.ariver.app.view.EmbedViewHelper;
import com.alibaba.ariver.resource.api.prepare.PrepareCallback;
import com.alibaba.ariver.resource.api.prepare.PrepareContext;
import com.alibaba.ariver.resource.api.prepare.PrepareController;

/**
 * Default hooks: onKeyDown reports false, so a caller treats the key as unhandled, and the other
 * two do nothing.
 */
public class JupiterBaseFragment extends Fragment {


    public void onUserInteraction() {

    }

    public boolean onKeyDown(int keyCode, KeyEvent e) {
        return false;
    }

    public void onUserLeaveHint() {

    }

    public static class EmbedFragment extends JupiterBaseFragment {

        private static final String TAG = "NebulaActivity";

        /**
         * Owns the embedded app shown by this fragment and is released in onDestroy.
         */
        protected EmbedViewHelper mViewHelper;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View viewGroup = inflater.inflate(R.layout.layout_nebulax_main,container,false);

            // The helper is built 100 ms after the view is returned, unless that view is gone by
            // then. Until then mViewHelper is null, and every forwarding method below skips its call.
            viewGroup.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If the view was destroyed or recreated within the 100 ms, getView() no
                    // longer returns this inflated view, so no helper is built for a stale layout.
                    if (getView() != viewGroup) return;
                    mViewHelper = new EmbedViewHelper(getActivity()) {
                        @Override
                        public EmbedAppContext createAppContext(App app, FragmentActivity activity) {
                            return new EmbedAppContext(app,EmbedFragment.this.getActivity()) {
                                @Override
                                public IFragmentManager createFragmentManager() {
                                    // Fragments the app opens go into the full_container view,
                                    // with this fragment passed to the manager as their host.
                                    return new DefaultFragmentManager(getApp(), R.id.full_container, EmbedFragment.this);
                                }

                                @Override
                                public EmbedPageContext createPageContext() {
                                    return new EmbedPageContext(getActivity()) {
                                        @Override
                                        public void addRenderView(View view) {
                                            // Each render view fills content_id, with -1
                                            // (MATCH_PARENT) for width and height; this relies on
                                            // layout_nebulax_main containing that id.
                                            ViewGroup container = viewGroup.findViewById(R.id.content_id);
                                            container.addView(view,new ViewGroup.LayoutParams(-1,-1));
                                        }

                                        @Override
                                        public ViewGroup getContentView() {
                                            // getContentView gives null, while getView below
                                            // serves the same content_id container.
                                            return null;
                                        }

                                        @Override
                                        public ViewGroup getView() {
                                            return  (ViewGroup) viewGroup.findViewById(R.id.content_id);
                                        }

                                        @Override
                                        public void attachPage(Page page) {

                                        }
                                    };
                                }

                                @Override
                                public void createTabBar(Page page) {

                                }

                                @Override
                                public SplashView getSplashView() {
                                    return null;
                                }

                                @Override
                                public ViewSpecProvider getViewSpecProvider() {
                                    return new DefaultViewSpecProvider(getActivity());
                                }
                            };
                        }

                        @Override
                        public PrepareController createPrepareController(PrepareContext prepareContext, PrepareCallback prepareCallback) {
                            // Resource preparation goes through MainPrepareController, using the
                            // context and callback the framework passes in.
                            return new MainPrepareController(prepareContext, prepareCallback);
                        }
                    };
                    Bundle bundle = new Bundle();
                    // Rendering starts with this fixed app id and an empty start-parameter bundle;
                    // the third argument is null.
                    mViewHelper.renderView("3000000000001505", bundle, null);
                }
            },100);
            return viewGroup;
        }

        @Override
        public void onDestroy() {
            if (mViewHelper != null) {
                // Skipped when the fragment is destroyed before the delayed task has created the
                // helper.
                mViewHelper.onDestroy();
            }
            super.onDestroy();
        }

        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Returns false, meaning not handled, while the helper is absent.
            return mViewHelper != null && mViewHelper.onKeyDown(keyCode, event);
        }

        @Override
        public void onPause() {
            super.onPause();
            if (mViewHelper != null) {
                mViewHelper.onPause();
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            if (mViewHelper != null) {
                mViewHelper.onResume();
            }
        }

        @Override
        public void onStop() {
            super.onStop();
            if (mViewHelper != null) {
                mViewHelper.onStop();
            }
        }



        @Override
        public void onUserInteraction() {
            if (mViewHelper != null) {
                mViewHelper.onUserInteraction();
            }
        }

        @Override
        public void onUserLeaveHint() {
            if (mViewHelper != null) {
                mViewHelper.onUserLeaveHint();
            }
        }


    }

   /**
    * Starts the mini-program through an ActivityHelper as soon as the fragment is created, without
    * waiting for its view.
    */
   public static class Main extends JupiterBaseFragment{
        private static final String TAG = "NebulaFragmentBase";

        protected ActivityHelper mActivityHelper;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Only the app context is customised: a JupiterAppContext built from the helper's app
            // and the given activity.
            mActivityHelper = new ActivityHelper(getActivity()) {
                @Override
                public AppContext createAppContext(App app, FragmentActivity activity) {
                    return new JupiterAppContext(getApp(), activity);
                }
            };

            Intent intent = new Intent();
            // The fragment arguments become extras of a fresh Intent, because setupParams takes
            // its launch parameters from an Intent.
            intent.putExtras(getArguments());
            mActivityHelper.setupParams(intent);
            // Called after setupParams, so the parameters are in place when the helper starts.
            mActivityHelper.onCreate();
        }

       @Nullable
       @Override
       public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
           View  viewGroup = inflater.inflate(R.layout.layout_nebulax_main,container,false);
           return viewGroup;
       }

       @Override
       public void onDestroy() {
           if (mActivityHelper != null) {
               mActivityHelper.onDestroy();
           }
           super.onDestroy();
       }

       public boolean onKeyDown(int keyCode, KeyEvent event) {
           return mActivityHelper != null && mActivityHelper.onKeyDown(keyCode, event);
       }

       @Override
       public void onPause() {
           super.onPause();
           if (mActivityHelper != null) {
               mActivityHelper.onPause();
           }
       }

       @Override
       public void onResume() {
           super.onResume();
           if (mActivityHelper != null) {
               mActivityHelper.onResume();
           }
       }

       @Override
       public void onStop() {
           super.onStop();
           if (mActivityHelper != null) {
               mActivityHelper.onStop();
           }
       }



       @Override
       public void onUserInteraction() {
           if (mActivityHelper != null) {
               mActivityHelper.onUserInteraction();
           }
       }

       @Override
       public void onUserLeaveHint() {
           if (mActivityHelper != null) {
               mActivityHelper.onUserLeaveHint();
           }
       }
   }

}
