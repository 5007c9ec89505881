/*
 * File helpers for product imports. They gather files from a directory tree and upload one file,
 * or several as a zip, through the given upload client. They rename or copy files with a message
 * suffix, and turn an uploaded zip stream into an extracted temp directory. createTempZipDir
 * writes the stream to a temp zip, has checkZipEntries vet every entry, and only then unzips.
 * renameFiles and copyFils apply the single-file methods in collection order. Temp zips are
 * deleted in finally blocks, while extracted directories and new files stay for the caller.
 */
package com.calvatro.product.business.utils;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.calvatro.architecture.odfs.upload.client.OdfsUploadClient;
import com.calvatro.architecture.odfs.upload.client.domain.ItemResult;
import com.calvatro.architecture.odfs.upload.client.domain.UploadResult;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.util.io.FileUtils;
import com.calvatro.util.io.ZIPUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

public class FileUtil {
	
	private static final Logger logger = LoggerFactory.getLogger(FileUtil.class);
	
    /**
     * Depth-first walk that appends every non-directory file to the supplied list and returns that
     * same list. The argument must be a directory: for a plain file listFiles returns null and the
     * loop throws.
     */
    public static List<File> getFiles(File zipFile, List<File> files) {
        for(File file : zipFile.listFiles()) {
            if(file.isDirectory()){
                getFiles(file, files);
            } else{
                files.add(file);
            }
        }
        return files;
    }
    
    /**
     * Returns the URL of the first item in the result detail; try-with-resources closes the stream
     * even when the upload throws.
     */
    public static String uploadPic(OdfsUploadClient odfsUploadClient, File file) throws Exception{
        try (FileInputStream fileIs = new FileInputStream(file)) {
            UploadResult result = odfsUploadClient.upload(file.getName(), "back-product", fileIs);
            return ((ItemResult) result.getResultDetail().get(0)).getUrl();
        }
    }
    
    public static String zipAndUploadPic(OdfsUploadClient odfsUploadClient,List<File> failFiles) throws Exception{
		// The finally below removes this temp zip whether zipping or uploading fails, so only the
		// upload result outlives the method.
		File tempZipFile = File.createTempFile("import-spResponse-img",".zip");
		UploadResult uploadResult;
		try {
			ZIPUtils.zip(failFiles.toArray(new File[failFiles.size()]), tempZipFile);
			try (FileInputStream zipIs = new FileInputStream(tempZipFile)) {
				uploadResult =  odfsUploadClient.upload("上传失败图片.zip", "back-product", zipIs);
			}
		} finally {
			tempZipFile.delete();
		}
		logger.info("压缩图片并上传完成{}",JSON.toJSONString(uploadResult));
		// A missing result or an empty detail list gives null instead of an exception.
		if (Objects.nonNull(uploadResult)&&!CollectionUtils.isEmpty(uploadResult.getResultDetail())) {
			return ((ItemResult) uploadResult.getResultDetail().get(0)).getUrl();
		}
		return null;
    }
    
    public static File renameFile(File file,String message) {
    	
    	if(!Objects.nonNull(file)||!StringUtils.isNotBlank(message)) {
    		return null;
    	}
		String targetFileName = FileUtils.getParent(file)+ "/" + FileUtils.getFilenameWithoutExtName(file.getName())
			+ "_" + message + "." + FileUtils.getFileExtName(file.getName());

		File newFile = new File(targetFileName);
		// renameTo reports failure by returning false rather than throwing, so a failed rename is
		// only logged and surfaces as null.
		if(!file.renameTo(newFile)) {
			logger.info("renameFile 重命名失败{}",targetFileName);
			return null;
		}
		return newFile;
	}

	/**
	 * Null or empty input gives an immutable empty list. Otherwise the result has one entry per
	 * file in iteration order, with null wherever renameFile failed.
	 */
	public static List<File> renameFiles(Collection<File> files, String message) {
		if(CollectionUtils.isEmpty(files)) {
			return Collections.EMPTY_LIST;
		}
		List<File> newFiles = Lists.newArrayList();
		files.forEach(e ->{
			newFiles.add(renameFile(e,message));
		});
		return newFiles;
	}

	public static File copyFile(File sourceFile, String message) {   
		if(!sourceFile.exists()) {
			logger.info("copyFil 源文件没有找到{}",sourceFile.getPath());
			throw OdyExceptionFactory.businessException("150000", "copyFil 源文件没有找到{}",sourceFile.getPath());
		}

		if(StringUtils.isBlank(message)) {
			logger.info("copyFil message is blank");
			throw OdyExceptionFactory.businessException("150000", "copyFil message is blank");
		}

		// Caps the suffix at 200 characters, e.g. a 250-character message keeps only its first
		// 200.
		message = message.length() > 200 ? message.substring(0,200) : message;
		String targetFileName = FileUtils.getParent(sourceFile)+ "/" + FileUtils.getFilenameWithoutExtName(sourceFile.getName())
					+ "_" + message + "." + FileUtils.getFileExtName(sourceFile.getName());
		
		File targetFile = new File(targetFileName);
		BufferedInputStream fis = null;
		BufferedOutputStream fos = null;   
		int len = 1024*10, count = -1;   
		byte[] buffer = new byte[len];   
		 
		try{   
			fis = new BufferedInputStream(new FileInputStream(sourceFile));   
			// FileOutputStream truncates an existing target, so copying twice with the same
			// message overwrites the earlier copy.
			fos = new BufferedOutputStream(new FileOutputStream(targetFile));   
			// Copies in 10 KiB chunks. read returns -1 only at end of stream, and count can be
			// smaller than len on the last chunk.
			while((count = fis.read(buffer, 0, len)) != -1){   
			    fos.write(buffer, 0, count);  
			}
			fos.flush();
		}catch(FileNotFoundException e){   
		    e.printStackTrace();   
		    System.out.println("文件没有找到");
		    throw OdyExceptionFactory.businessException("150000", "copyFil 源文件没有找到{}",sourceFile.getPath());
		}catch(IOException e){   
		    e.printStackTrace();   
		    System.out.println("文件读取异常");
		    throw OdyExceptionFactory.businessException("150000", "copyFil 文件读取异常{}",sourceFile.getPath());
		}finally{   
		    try{   
		        fis.close();   
		        fos.close();   
		    }catch(Exception e){   
		        System.out.println("流关闭异常");   
		    }   
		} 
		return targetFile;
	}

	/**
	 * copyFile throws on failure, so the first failure stops the loop; copies already made stay on
	 * disk.
	 */
	public static List<File> copyFils(Collection<File> files, String message) {
		if(CollectionUtils.isEmpty(files)) {
			return Collections.EMPTY_LIST;
		}
		List<File> newFiles = Lists.newArrayList();
		files.forEach(e ->{
			newFiles.add(copyFile(e,message));
		});
		return newFiles;
	}
	
	 
	public static File createTempZipDir(InputStream is,String filename) throws Exception{
		// Exact, case-sensitive match on zip; anything else is rejected with code 100250 before
		// any file is created.
		if(!Objects.equals(FileUtils.getFileExtName(filename),"zip")) {
			throw OdyExceptionFactory.businessException("100250");
		}
		File tempZipFile = File.createTempFile("import-sp-img",".zip");
		try {
			// Both branches copy the whole input into the temp zip; only the generic-stream branch
			// maps a failure to code 102014.
			if(is instanceof FileInputStream){
				try(FileOutputStream fos=new FileOutputStream(tempZipFile)){
					FileUtils.copy(((FileInputStream)is), fos);
				}
			}else{
				try(FileOutputStream fos=new FileOutputStream(tempZipFile)){
					FileUtils.pipeStream(is, fos);
				}catch(Exception e){
					OdyExceptionFactory.log(e);
					throw OdyExceptionFactory.businessException("102014");
				}
			}
			Path tempDir = Files.createTempDirectory("import-sp-img");
			File tempFile = tempDir.toFile();
			// Entries are checked before unzipping and with the same GBK charset, so the names
			// checked are the names extracted.
			checkZipEntries(tempZipFile, tempDir, "GBK");
			ZIPUtils.unzip("GBK", tempZipFile, tempFile);
			return tempFile;
		} finally {
			tempZipFile.delete();
		}
	}

	/**
	 * Fails with code 100250 if any entry, resolved and normalized against the target, lands
	 * outside it. For example, with target /tmp/d the entry ../a.txt becomes /tmp/a.txt, which
	 * fails startsWith.
	 */
	private static void checkZipEntries(File zipFile, Path targetDir, String charset) throws Exception {
		Path base = targetDir.toAbsolutePath().normalize();
		try (ZipFile zip = new ZipFile(zipFile, Charset.forName(charset))) {
			Enumeration<? extends ZipEntry> entries = zip.entries();
			while (entries.hasMoreElements()) {
				Path target = base.resolve(entries.nextElement().getName()).normalize();
				if (!target.startsWith(base)) {
					throw OdyExceptionFactory.businessException("100250");
				}
			}
		}
	}
}
