package com.elvania.firetrucker;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.util.adt.io.in.IInputStreamOpener;

/**
 * The menus' art, the stroke font and the music, loaded once when the main menu first opens.
 * Also makes the database's level rows, which the level chooser reads for every level.
 */
public class Resources
{
	private Main base;
	
	public int totalLevels = 30;
	
	public TextureRegion BackgroundRegion, LogoRegion, btnNewGame, btnOptions, btnAbout, btnQuit, btnBack, AboutScreen;
	public TextureRegion OptionsAcceleration, OptionsButtons, OptionsChecked;
	public TextureRegion UnlockRegion, btnLevel, btnLevelLocked, Tutorial, TutorialButton, btnLeft, btnRight;
	public TextureRegion LoadingLevelRegion, LevelCompleteRegion, LevelFailedRegion;
	// Indexed by a level's stored stars, 0 to 3.
	public TextureRegion[] Stars = new TextureRegion[4];
	public Font FontStroke;
	public Music sBackgroundMenu, sHi, sIdle, sLo, sStart, sStop;
	
	public Resources(Main b)
	{
		base = b;
		// Rows 1..totalLevels: level 1 open, the others locked, no stars. addLevel leaves a row
		// that is already there (with its flag and stars) alone.
		for(int i = 1; i <= totalLevels; i++)
		{
			Main.db.addLevel(i, i == 1 ? "1" : "0", 0);
		}
		
		BackgroundRegion = LoadRegion("gfx/menu/background.png");
		LogoRegion = LoadRegion("gfx/menu/title.png");
		btnNewGame = LoadRegion("gfx/menu/new_game.png");
		btnOptions = LoadRegion("gfx/menu/options.png");
		btnAbout = LoadRegion("gfx/menu/about.png");
		btnQuit = LoadRegion("gfx/menu/quit.png");
		btnBack = LoadRegion("gfx/menu/back.png");
		AboutScreen = LoadRegion("gfx/menu/about_screen.png");
		OptionsAcceleration = LoadRegion("gfx/menu/options_tilt.png");
		OptionsButtons = LoadRegion("gfx/menu/options_buttons.png");
		OptionsChecked = LoadRegion("gfx/menu/options_checked.png");
		UnlockRegion = LoadRegion("gfx/menu/unlock.png");
		btnLevel = LoadRegion("gfx/menu/level.png");
		btnLevelLocked = LoadRegion("gfx/menu/level_locked.png");
		for(int i = 0; i < Stars.length; i++)
		{
			Stars[i] = LoadRegion("gfx/menu/stars" + i + ".png");
		}
		Tutorial = LoadRegion("gfx/menu/tutorial.png");
		TutorialButton = LoadRegion("gfx/menu/tutorial_button.png");
		btnLeft = LoadRegion("gfx/menu/left.png");
		btnRight = LoadRegion("gfx/menu/right.png");
		LoadingLevelRegion = LoadRegion("gfx/menu/loading_level.png");
		LevelCompleteRegion = LoadRegion("gfx/menu/level_complete.png");
		LevelFailedRegion = LoadRegion("gfx/menu/level_failed.png");
		
		// White with a black outline, drawn from the system's bold typeface (no font file).
		FontStroke = FontFactory.createStroke(base.getFontManager(), base.getTextureManager(), 256, 256,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 36, true, Color.WHITE, 2, Color.BLACK);
		FontStroke.load();
		
		MusicFactory.setAssetBasePath("mfx/");
		sBackgroundMenu = LoadMusic("menu.wav");
		sHi = LoadMusic("hi.wav");
		sIdle = LoadMusic("idle.wav");
		sLo = LoadMusic("lo.wav");
		sStart = LoadMusic("start.wav");
		sStop = LoadMusic("stop.wav");
	}
	
	// A region the size of the whole image; a missing file is logged and leaves it null.
	private TextureRegion LoadRegion(final String path)
	{
		try
		{
			final Texture texture = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener()
			{
				@Override
				public InputStream open() throws IOException
				{
					return base.getAssets().open(path);
				}
			}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			texture.load();
			return TextureRegionFactory.extractFromTexture(texture);
		}
		catch (final IOException e)
		{
			Log.w("DEBUG", e.getMessage());
			return null;
		}
	}
	
	// A track under mfx/; a missing file is logged and leaves it null.
	private Music LoadMusic(final String name)
	{
		try
		{
			return MusicFactory.createMusicFromAsset(base.getMusicManager(), base, name);
		}
		catch (final IOException e)
		{
			Log.w("DEBUG", e.getMessage());
			return null;
		}
	}
}
