/*
 * Tracks vertical scrolling of a RecyclerView, calling onFABHide after enough positive-dy movement
 * and onFABShow after twice as much negative-dy movement, each only on a change of state.
 */
package com.garvilor.jzApp.ui.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 滑动监听
 */
public class RecScrollListener extends RecyclerView.OnScrollListener{

    private FABStateListener fabStateListener;

    private boolean visible =true;
    private int distance = 0;
    private static final int THRESHOLD = 10;


    public RecScrollListener(FABStateListener fabStateListener){
        this.fabStateListener = fabStateListener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Checked before this event's dy is added: while visible, dy 6 then 6 gives distance 12,
        // so the hide fires on the third event.
        if(distance>THRESHOLD&&visible){
            visible = false ;
            fabStateListener.onFABHide();
            distance =0;
        }
        else if(distance<-2*THRESHOLD&&!visible){
            visible = true;
            fabStateListener.onFABShow();
            distance = 0;
        }
        // Scrolling the other way is ignored and does not reduce distance.
        if((visible&&dy>0)||(!visible&&dy<0)){
            distance +=dy;
        }
    }
}
