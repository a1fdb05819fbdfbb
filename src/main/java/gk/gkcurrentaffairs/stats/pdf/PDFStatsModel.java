/*
 * Holds the statistics levels for one PDF id, mapped by Gson to "levels" and "id". Since clone is
 * Object.clone on a Cloneable class, getClone returns a shallow copy that shares the levels list.
 */
package gk.gkcurrentaffairs.stats.pdf;

import com.config.statistics.model.StatisticsLevel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PDFStatsModel implements Serializable, Cloneable {
	
	@SerializedName("levels")
	@Expose
	private ArrayList<StatisticsLevel> levels = new ArrayList<StatisticsLevel>();
	@SerializedName("id")
	@Expose
	private int id;

	public PDFStatsModel() { 
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	public PDFStatsModel getClone() {
		try {
			return (PDFStatsModel) clone();
		} catch (CloneNotSupportedException e) {
		}
		// Only hit if clone throws, giving an empty model with id 0.
		return new PDFStatsModel();
	}
	
	public int getId() {
		return id;
	}
	
	public ArrayList<StatisticsLevel> getLevels() {
		return levels;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public void setLevels(ArrayList<StatisticsLevel> levels) {
		this.levels = levels;
	}

	public PDFStatsModel(int id, ArrayList<StatisticsLevel> levels) {
		this.id = id;
		// Keeps the caller's list itself, not a copy.
		this.levels = levels;
	}
	 
}
