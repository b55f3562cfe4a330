/*
 * Supplies the three pages of a ViewPager2: position 1 is the note page, position 2 is the AI lock
 * page, and position 0 or any other value is the AI dialogue page. Each page fragment is created
 * on its first request and kept in a public field. Later requests for that position return the
 * same instance, and other code can reach the pages through these fields.
 */
package com.pelrerel.glasses.phone.ui.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.pelrerel.glasses.phone.ui.ai.AiDialogueFragment;
import com.pelrerel.glasses.phone.ui.ai.AiLockFragment;
import com.pelrerel.glasses.phone.ui.gllary.ContentNoteFragment;

public class ContentFragmentStateAdapter extends FragmentStateAdapter {
    /**
     * Each of these three fields stays null until createFragment is first asked for its position.
     */
    public ContentNoteFragment noteFragment;
    public AiLockFragment lockFragment;
    public AiDialogueFragment dialogueFragment;

    public ContentFragmentStateAdapter(FragmentActivity fragmentActivity){
        super(fragmentActivity);
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position){
            case 1 ->{
                if (noteFragment == null){
                    noteFragment = new ContentNoteFragment();
                }
                return noteFragment;
            }
            case 2 ->{
                if (lockFragment == null){
                    lockFragment = new AiLockFragment();
                }
                return lockFragment;
            }
            default -> {
                if (dialogueFragment == null){
                    dialogueFragment = new AiDialogueFragment();
                }
                return dialogueFragment;
            }
        }
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
