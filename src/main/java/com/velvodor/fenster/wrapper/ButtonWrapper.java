/*
 * Maps a theme number to a drawable id for the video play and pause buttons. Themes 2 and 6 share
 * the theme2 selectors, and every other theme gets a fixed numeric id.
 */
package com.velvodor.fenster.wrapper;

import com.velvodor.fenster.R;

public class ButtonWrapper {
    public static int getPlayButton(int themetype){
        switch (themetype){
            case 2:



                return R.drawable.megopublish_theme2_video_play_sel;



            case 6:



                return R.drawable.megopublish_theme2_video_play_sel;





        }
        // framework drawable id
        return 17301540;
    }
    public static int getPauseButton(int themetype){
        switch (themetype){
            case 2:


                return R.drawable.megopublish_theme2_video_pause_sel;

            case 6:


                return R.drawable.megopublish_theme2_video_pause_sel;




        }

        // framework drawable id
        return 17301539;
    }
}
