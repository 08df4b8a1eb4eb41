/*
 * Presenter for dictionary lookups: by title, by type code, medicine names or codes by fuzzy
 * match, and one dictionary fetched with no argument. The constructor casts the single view object
 * into each of the five callback interfaces it implements and leaves the rest null. Each lookup
 * method calls back through exactly one of them, so a view must implement the interface that
 * matches the lookup it starts. Every callback closes the progress dialog. Failures are silent
 * here except for the medicine-code lookup, which shows the error as a toast.
 */
package com.lannevan.kkyl.presenter.main;

import android.app.Activity;

import com.lannevan.kkyl.base.PresenterBase;
import com.lannevan.kkyl.bean.main.DictBean;
import com.lannevan.kkyl.bean.mine.BzyfkDictBean;
import com.lannevan.kkyl.network.HttpBack;
import com.lannevan.kkyl.network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class DictP extends PresenterBase {
    /**
     * The view as passed; the five fields below alias it under narrower types.
     */
    private final Face face;
    private TitleFace titleFace;
    private CodeFace codeFace;
    private BzyfkFace bzyfkFace;
    /**
     * YpNameFace and YpCodeFace declare the same method signature, so a view implementing both has
     * one shared getDictSuccess(List<String>) for name and code results alike.
     */
    private YpNameFace ypNameFace;
    private YpCodeFace ypCodeFace;

    public interface Face {}

    public interface TitleFace extends Face {
        void getDictSuccess(String listBase);
    }

    public interface CodeFace extends Face {
        void getDictSuccess(List<DictBean> list, String code);
    }

    public interface BzyfkFace extends Face {
        void getDictSuccess(List<BzyfkDictBean> list);
    }

    public interface YpNameFace extends Face {
        void getDictSuccess(List<String> list);
    }

    public interface YpCodeFace extends Face {
        void getDictSuccess(List<String> list);
    }

    public DictP(Face face, Activity mActivity) {
        this.face = face;
        setActivity(mActivity);
        if (face instanceof TitleFace) {
            titleFace = (TitleFace) face;
        }
        if (face instanceof CodeFace) {
            codeFace = (CodeFace) face;
        }
        if (face instanceof BzyfkFace) {
            bzyfkFace = (BzyfkFace) face;
        }
        if (face instanceof YpNameFace) {
            ypNameFace = (YpNameFace) face;
        }
        if (face instanceof YpCodeFace) {
            ypCodeFace = (YpCodeFace) face;
        }
    }

    /**
     * 根据title 查询字典
     *
     * @param title
     */
    public void getDictByTitle(String title, final boolean flag) {
        // With flag false the query runs with no dialog opened, yet the callbacks still call
        // dismissProgressDialog.
        if (flag) {
            showProgressDialog();
        }
        // The callback is typed on String, so the one-argument string overload is the path that
        // forwards data.
        NetworkUtils.getNetworkUtils().getMainNetworkUtils().getDictByTitle(title, new HttpBack<String>() {
            @Override
            public void onSuccess(String listBaseBean) {
                dismissProgressDialog();
                // The title lookup passes the raw response string through without parsing it.
                titleFace.getDictSuccess(listBaseBean);
            }

            @Override
            public void onSuccess(ArrayList<String> list) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> list, int total) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Failure and error are both swallowed here, so on failure the view gets no
                // callback and the user sees no message.
                dismissProgressDialog();
            }

            @Override
            public void onError(int statusCode, String error_msg) {
                dismissProgressDialog();

            }
        });
    }

    /**
     * 字典接口
     */
    public void getDictByCode(final String types) {
        showProgressDialog();
        // types is final so the callback can capture it and pass it back.
        NetworkUtils.getNetworkUtils().getMainNetworkUtils().getDictByCode(types, new HttpBack<DictBean>() {
            @Override
            public void onSuccess(String listBase) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(DictBean dictBean) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<DictBean> list) {
                dismissProgressDialog();
                // The requested code is returned with the list, so one view can issue several
                // getDictByCode calls and match each reply to its code.
                codeFace.getDictSuccess(list, types);
            }

            @Override
            public void onSuccess(ArrayList<DictBean> list, int total) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissProgressDialog();

            }

            @Override
            public void onError(int statusCode, String error_msg) {
                dismissProgressDialog();

            }
        });
    }

    /**
     * 根据药品名称模糊查询
     */
    public void getMedicineDictByName(String name) {
        // Neither medicine search opens a dialog before sending.
        NetworkUtils.getNetworkUtils().getHealthNetworkUtils().getMedicineDictByName(name, new HttpBack<String>() {
            @Override
            public void onSuccess(String listBase) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> listBaseBean) {
                dismissProgressDialog();
                // Only the plain-list overload reaches the view; a single-string success just
                // closes the dialog.
                ypNameFace.getDictSuccess(listBaseBean);
            }

            @Override
            public void onSuccess(ArrayList<String> list, int total) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissProgressDialog();

            }

            @Override
            public void onError(int statusCode, String error_msg) {
                dismissProgressDialog();

            }
        });
    }

    /**
     * 根据药品编码模糊查询
     */
    public void getMedicineDictByCode(String name) {
        NetworkUtils.getNetworkUtils().getHealthNetworkUtils().getMedicineDictByCode(name, new HttpBack<String>() {
            @Override
            public void onSuccess(String listBase) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> listBaseBean) {
                dismissProgressDialog();
                ypCodeFace.getDictSuccess(listBaseBean);
            }

            @Override
            public void onSuccess(ArrayList<String> list, int total) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissProgressDialog();
                // Unlike the other lookups in this class, a failed code search shows its message
                // as a toast.
                makeText(error_msg);
            }

            @Override
            public void onError(int statusCode, String error_msg) {
                dismissProgressDialog();

            }
        });
    }

    /**
     * Fetches a dictionary list with no query argument and delivers it to BzyfkFace.
     */
    public void getBzyfkDictData() {
        showProgressDialog();
        // Goes through the mine network helper, not the main helper used by the title and code
        // lookups.
        NetworkUtils.getNetworkUtils().getMineNetworkUtils().getBzyfkDictData(new HttpBack<BzyfkDictBean>() {
            @Override
            public void onSuccess(String listBase) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(BzyfkDictBean bzyfkDictBean) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<BzyfkDictBean> list) {
                dismissProgressDialog();
                // Requires a view implementing BzyfkFace; otherwise that field is null.
                bzyfkFace.getDictSuccess(list);
            }

            @Override
            public void onSuccess(ArrayList<BzyfkDictBean> list, int total) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissProgressDialog();

            }

            @Override
            public void onError(int statusCode, String error_msg) {
                dismissProgressDialog();

            }
        });
    }

}
