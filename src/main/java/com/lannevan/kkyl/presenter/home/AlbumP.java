/*
 * Presenter that sends the album requests and returns each reply to the view passed in: the home
 * album list, the paged album list, adding and deleting albums, and setting or reading a like. The
 * constructor casts the one face into a field for each role interface it implements. Each request
 * method starts an HttpBack call through NetworkUtils and reports the result through one of those
 * role fields. For that reason a method may only be called when the face implements the matching
 * role. On failure, code 10000 is the only code that also reaches the face; other codes are only
 * shown with makeText.
 */
package com.lannevan.kkyl.presenter.home;

import android.app.Activity;

import com.lannevan.kkyl.base.PresenterBase;
import com.lannevan.kkyl.bean.home.AlbumDataBean;
import com.lannevan.kkyl.bean.home.AlbumItemBean;
import com.lannevan.kkyl.network.HttpBack;
import com.lannevan.kkyl.network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册数据
 */
public class AlbumP extends PresenterBase {

    /**
     * The view exactly as passed in. The role fields below are casts of this same object.
     */
    private final Face face;
    /**
     * Each role field stays null unless the face implements that interface. Calling a request
     * whose callback uses a null role throws NullPointerException when the reply arrives.
     */
    private HomeFace homeFace;
    private ListFace listFace;
    private AddFace addFace;
    private DeleteFace deleteFace;
    private LikeFace likeFace;

    /**
     * The checks are independent, so one face may fill several roles. For example, a view
     * implementing ListFace and LikeFace gets both listFace and likeFace set, while homeFace,
     * addFace and deleteFace stay null.
     */
    public AlbumP(Face face, Activity activity) {
        this.face = face;
        setActivity(activity);
        if (face instanceof HomeFace) {
            homeFace = (HomeFace) face;
        }
        if (face instanceof ListFace) {
            listFace = (ListFace) face;
        }
        if (face instanceof AddFace) {
            addFace = (AddFace) face;
        }
        if (face instanceof DeleteFace) {
            deleteFace = (DeleteFace) face;
        }
        if (face instanceof LikeFace) {
            likeFace = (LikeFace) face;
        }
    }

    /**
     * 首页相册列表
     */
    public void getHomeAlbumData(String type) {
        // Every callback below calls dismissProgressDialog, so the dialog is closed whichever way
        // the request ends.
        showProgressDialog();
        // Of the HttpBack overloads, only the plain ArrayList success forwards data, to homeFace.
        // A single-bean, string or paged reply only closes the dialog.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().getHomeAlbumData(type, new HttpBack<AlbumItemBean>() {
            @Override
            public void onSuccess(AlbumItemBean albumItemBean) {
                dismissProgressDialog();
            }

            @Override
            public void onError(int code, String decError) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<AlbumItemBean> arrayList) {
                dismissProgressDialog();
                homeFace.getAlbumSuccess(arrayList);
            }

            @Override
            public void onSuccess(String string) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<AlbumItemBean> arrayList, int totalPage) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String error) {
                dismissProgressDialog();
                makeText(error);
                // Only a failure with code 10000 is passed to homeFace.getAlbumError. Any other
                // code ends after the makeText message.
                if (10000 == code) {
                    homeFace.getAlbumError(error);
                }
            }
        });
    }

    /**
     * 相册列表
     */
    public void getAlbumListData(String type,final int pageIndex,int pageSize) {
        showProgressDialog();
        // The page numbers go over the wire as strings; for example, pageIndex 2 and pageSize 10
        // become "2" and "10". pageIndex is final so the anonymous callback can read it.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().getAlbumListData(type, ""+pageIndex, ""+pageSize, new HttpBack<AlbumDataBean>() {
            @Override
            public void onSuccess(AlbumDataBean albumItemBean) {
                dismissProgressDialog();
                // Page 1 calls setAlbumSuccess so the view starts its list afresh. Any other page,
                // for example 2, calls addAlbumSuccess to extend the list already shown.
                if (1 == pageIndex) {
                    listFace.setAlbumSuccess(albumItemBean);
                } else {
                    listFace.addAlbumSuccess(albumItemBean);
                }
            }

            @Override
            public void onError(int code, String decError) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<AlbumDataBean> arrayList) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(String string) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<AlbumDataBean> arrayList, int totalPage) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String error) {
                dismissProgressDialog();
                makeText(error);
                if (10000 == code) {
                    // As in the home list, only code 10000 reaches the face; other failures end at
                    // makeText.
                    listFace.getAlbumError(error);
                }
            }
        });
    }

    /**
     * 新增相册
     */
    public void putAddAlbumData(String albumName, String albumDesc) {
        // Opens the dialog through showSubmitDialog, while the callbacks below close it with
        // dismissProgressDialog.
        showSubmitDialog();
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().putAddAlbumData(albumName, albumDesc, new HttpBack<String>() {
            @Override
            public void onSuccess(String s) {
                dismissProgressDialog();
                // The reply string is handed to the view as-is. Needs a face implementing AddFace.
                addFace.addAlbumSuccess(s);
            }

            @Override
            public void onSuccess(ArrayList<String> arrayList) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> arrayList, int totalPage) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String error) {
                dismissProgressDialog();
                makeText(error);
                if (10000 == code) {
                    addFace.addAlbumError(error);
                }
            }

            @Override
            public void onError(int code, String decError) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 删除相册
     */
    public void putDeleteAlbumData(String albumId,final int deletePos) {
        showSubmitDialog();
        // Only albumId is sent to the server. deletePos stays in the closure and is returned to
        // the view on success.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().putDeleteAlbumData(albumId, new HttpBack<String>() {
            @Override
            public void onSuccess(String s) {
                dismissProgressDialog();
                // Passing deletePos back lets the view tell which row the deleted album occupied
                // without searching for it.
                deleteFace.deleteAlbumSuccess(s, deletePos);
            }

            @Override
            public void onSuccess(ArrayList<String> arrayList) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> arrayList, int totalPage) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String error) {
                dismissProgressDialog();
                makeText(error);
                if (10000 == code) {
                    deleteFace.deleteAlbumError(error);
                }
            }

            @Override
            public void onError(int code, String decError) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 点赞/取消赞
     */
    public void putLikeAlbumData(String albumId) {
        showSubmitDialog();
        // The server reply decides whether this request likes or unlikes the album; the presenter
        // only passes albumId and forwards the reply string.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().putLikeAlbumData(albumId, new HttpBack<String>() {
            @Override
            public void onSuccess(String s) {
                dismissProgressDialog();
                likeFace.putLikeSuccess(s);
            }

            @Override
            public void onSuccess(ArrayList<String> arrayList) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> arrayList, int totalPage) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String error) {
                dismissProgressDialog();
                makeText(error);
                if (10000 == code) {
                    likeFace.likeAlbumError(error);
                }
            }

            @Override
            public void onError(int code, String decError) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 是否点赞
     */
    public void getLikeAlbumData(String albumId) {
        // Reads the like state for albumId. The reply string goes unchanged to
        // likeFace.getLikeDataSuccess.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().getLikeAlbumData(albumId, new HttpBack<String>() {
            @Override
            public void onSuccess(String s) {
                dismissProgressDialog();
                likeFace.getLikeDataSuccess(s);
            }

            @Override
            public void onSuccess(ArrayList<String> arrayList) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> arrayList, int totalPage) {
                dismissProgressDialog();
            }

            // Unlike the other requests, this failure has no code-10000 branch, so likeFace never
            // gets an error call from this request.
            @Override
            public void onFailure(int code, String error) {
                dismissProgressDialog();
                makeText(error);
            }

            @Override
            public void onError(int code, String decError) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Marker type with no methods. The constructor accepts any Face and uses instanceof to find
     * which of the role interfaces below it implements.
     */
    public interface Face {
    }

    public interface HomeFace extends Face {
        void getAlbumSuccess(List<AlbumItemBean> albumItemBean);

        void getAlbumError(String error);
    }

    /**
     * The request's page index decides which success callback fires: setAlbumSuccess for page 1,
     * addAlbumSuccess for later pages.
     */
    public interface ListFace extends Face {
        void setAlbumSuccess(AlbumDataBean albumDataBean);

        void addAlbumSuccess(AlbumDataBean albumDataBean);

        void getAlbumError(String error);
    }

    public interface AddFace extends Face {
        void addAlbumSuccess(String data);

        void addAlbumError(String error);
    }

    /**
     * pos is the deletePos given to putDeleteAlbumData, returned unchanged.
     */
    public interface DeleteFace extends Face {
        void deleteAlbumSuccess(String data, int pos);

        void deleteAlbumError(String error);
    }

    /**
     * One role serves both putLikeAlbumData and getLikeAlbumData. likeAlbumError is reached only
     * from the put request.
     */
    public interface LikeFace extends Face {
        void putLikeSuccess(String data);
        void likeAlbumError(String error);
        void getLikeDataSuccess(String data);
    }
}
