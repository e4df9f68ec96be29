/*
 * Holds one singer's name and song count; only the name can be read back.
 */
package cn.velvonia.ttk.model;

public class Singer {
	private String singerName;
	private int songCount;

	public String getSingerName() {
		return singerName;
	}

	public void setSingerName(String singerName) {
		this.singerName = singerName;
	}

	public void setSongCount(int songCount) {
		this.songCount = songCount;
	}
}
