/*
 * Shows the in-memory game list in a grid and returns the chosen game to the caller. It keeps only
 * games with a positive int_id, and a tap ends the screen with RESULT_OK and that id. The cancel
 * button ends it with RESULT_CANCELED and no data.
 */
package com.evbemex.aoe.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.db.DataMemoryInstance;
import com.evbemex.aoe.db.model.GameModel;
import com.evbemex.aoe.ui.adapter.GameGridAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_all_games)
public class AllGamesActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bean
    FinderController fc;

    @Extra
    int gameId;
    @ViewById
    GridView gameList;

    private GameGridAdapter gridAdapter;
    private List<GameModel> gameDatas = new ArrayList<GameModel>();
    private List<GameModel> datas = new ArrayList<GameModel>();

    @AfterViews
    void afterViews(){
        // Reads the shared list held by DataMemoryInstance rather than sending a request.
        gameDatas = DataMemoryInstance.getInstance().gameList;
        for(GameModel data : gameDatas){
            // Games with int_id of zero or less are left out of the grid.
            if(data.int_id > 0)
                datas.add(data);
        }
        gridAdapter = new GameGridAdapter(this);
        gridAdapter.setDatas(datas);
        gameList.setAdapter(gridAdapter);
        gameList.setOnItemClickListener(this);

    }

    @Click
    void cancel(){
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position comes from the adapter, which holds the filtered datas list, so it indexes
        // the shown games and not gameDatas.
        GameModel data = gridAdapter.getItem(i);

        Intent intent = new Intent();
        // The caller reads the chosen id from the extra gameId as an int.
        intent.putExtra("gameId",data.int_id);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }
}
