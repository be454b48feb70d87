/*
 * Holds one version record, made up of version number, id, description, download URL and file
 * name. All are strings with plain accessors and no validation.
 */
package com.xh.xh_drinktea.modle;

public class VersionModle {
	/**
	 * Text only; any ordering or comparison of versions happens outside this class.
	 */
	private String version_num;
	private String id;
	private String description;
	private String download_url;
	private String file_name;
	
	
	public String getDescription() {
		return description;
	}
	public String getDownload_url() {
		return download_url;
	}
	public String getFile_name() {
		return file_name;
	}
	public String getId() {
		return id;
	}
	public String getVersion_num() {
		return version_num;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setDownload_url(String download_url) {
		this.download_url = download_url;
	}
	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setVersion_num(String version_num) {
		this.version_num = version_num;
	}
	
	
	
	
}
