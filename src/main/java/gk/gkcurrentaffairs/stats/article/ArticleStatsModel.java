/*
 * Holds the statistics levels for one article id, which Gson reads and writes under "levels" and
 * "id". getClone copies through Object.clone, so the copy shares its levels list with the
 * original.
 */
package gk.gkcurrentaffairs.stats.article;

import com.config.statistics.model.StatisticsLevel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ArticleStatsModel implements Serializable, Cloneable {
	
	@SerializedName("levels")
	@Expose
	private ArrayList<StatisticsLevel> levels = new ArrayList<StatisticsLevel>();
	@SerializedName("id")
	@Expose
	private int id;

	public ArticleStatsModel() {
		 
	}
	
	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	public ArticleStatsModel getClone() {
		try {
			return (ArticleStatsModel) clone();
		} catch (CloneNotSupportedException e) {
		}
		// Reached only if clone throws; the fallback has id 0 and no levels.
		return new ArticleStatsModel();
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
	
	public ArticleStatsModel(int id, ArrayList<StatisticsLevel> levels) {
		this.id = id;
		this.levels = levels;
	}
	 
}
