/*
 * Holds one song's ID, name, singer, language and type as text, each with a getter and a setter.
 */
package cn.velvonia.ttk.model;

public class Song {
	/**
	 * The ID is the value that Tools.playSongByID sends to the box and that the play queue and the
	 * favourites store.
	 */
	private String songID;
	private String songName;
	private String singerName;
	private String songLanguage;
	private String songType;

	public String getSongID() {
		return songID;
	}

	public void setSongID(String songID) {
		this.songID = songID;
	}

	public String getSongName() {
		return songName;
	}

	public void setSongName(String songName) {
		this.songName = songName;
	}

	public String getSingerName() {
		return singerName;
	}

	public void setSingerName(String singerName) {
		this.singerName = singerName;
	}

	public String getSongLanguage() {
		return songLanguage;
	}

	public void setSongLanguage(String songLanguage) {
		this.songLanguage = songLanguage;
	}

	public String getSongType() {
		return songType;
	}

	public void setSongType(String songType) {
		this.songType = songType;
	}
}
