package ir.narvansoft.database;

/**
 * One entry of a section: its text and whether it is bookmarked (fav 1) or not (fav 0).
 */
public class Sms {

	private int id;
	private int section;
	private String sms;
	private int fav;

	public Sms(int id, int section, String sms, int fav) {
		this.id = id;
		this.section = section;
		this.sms = sms;
		this.fav = fav;
	}

	public int getId() {
		return id;
	}

	public int getSection() {
		return section;
	}

	public String getSms() {
		return sms;
	}

	public int getFav() {
		return fav;
	}

	public void setFav(int fav) {
		this.fav = fav;
	}
}
