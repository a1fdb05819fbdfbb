/*
 * Bundles three bulk statistics sets, for articles, MCQs and PDFs, each wrapped in a
 * StatsLevelsModel, on top of BaseStatsModel. Gson maps each field to its JSON key. toJson turns
 * the whole object into a JSON string through GsonParser, and getClone hands back a copy made by
 * the inherited clone.
 */
package gk.gkcurrentaffairs.stats;

import com.config.statistics.model.BaseStatsModel;
import com.config.statistics.model.StatsLevelsModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.helper.util.GsonParser;
import com.landelio.stats.MCQStatsModel;

import gk.gkcurrentaffairs.stats.article.ArticleStatsModel;
import gk.gkcurrentaffairs.stats.pdf.PDFStatsModel;

public class AppStatsResponse extends BaseStatsModel {
	
	@SerializedName("article_level_stats_bulk")
	@Expose
	private StatsLevelsModel<ArticleStatsModel> articleStats;
	@SerializedName("mcq_stats_bulk")
	@Expose
	private StatsLevelsModel<MCQStatsModel> mcqStats;
	@SerializedName("pdf_stats_bulk")
	@Expose
	private StatsLevelsModel<PDFStatsModel> pdfStats;

	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	public StatsLevelsModel<ArticleStatsModel> getArticleStats() {
		return articleStats;
	}
	
	public StatsLevelsModel<MCQStatsModel> getMcqStats() {
		return mcqStats;
	}
	
	public StatsLevelsModel<PDFStatsModel> getPdfStats() {
		return pdfStats;
	}
		
	public void setArticleStats(StatsLevelsModel<ArticleStatsModel> articleStats) {
		this.articleStats = articleStats;
	}
	
	public void setMcqStats(StatsLevelsModel<MCQStatsModel> mcqStats) {
		this.mcqStats = mcqStats;
	}
	
	public void setPdfStats(StatsLevelsModel<PDFStatsModel> pdfStats) {
		this.pdfStats = pdfStats;
	}
	
	public String toJson(){
		// The anonymous TypeToken subclass keeps the full AppStatsResponse type available to
		// GsonParser at runtime.
		return GsonParser.toJson(this, new TypeToken<AppStatsResponse>() {}); 
	}

	@Override
	public AppStatsResponse getClone() {
		try {
			return (AppStatsResponse) clone();
		} catch (CloneNotSupportedException e) {
			// If cloning fails, callers get a fresh instance whose three stats fields are null
			// instead of an exception.
			return new AppStatsResponse();
		}
	}
}
