/*
 * Builds a throwaway installation for each test: a temporary directory with a full copy of F24Prog
 * and an empty F24 folder. user.dir is pointed there before FrmMain.setProperties runs. esempio
 * then copies single files from examples into it, and its folder prefix must end with a slash, as
 * in "F24/".
 */
package f24;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import talvalix.BQJBQ130.pannelli.FrmMain;

/** Cartella d'installazione di prova: copia di F24Prog e degli esempi, con le proprieta' del programma. */
public class Ambiente {

	public static File crea() throws IOException {
		File dir = Files.createTempDirectory("f24").toFile();
		copia(new File("F24Prog").toPath(), new File(dir, "F24Prog").toPath());
		new File(dir, "F24").mkdirs();
		System.setProperty("user.dir", dir.getAbsolutePath());
		FrmMain.setProperties();
		return dir;
	}

	public static void copia(Path da, Path a) throws IOException {
		try (Stream<Path> s = Files.walk(da)) {
			for (Path p : (Iterable<Path>) s::iterator) {
				// Files.walk yields the root first, whose relative path is empty and resolves to a
				// itself, and it yields parents before children, so each folder exists before its
				// files are copied.
				Path t = a.resolve(da.relativize(p).toString());
				if (Files.isDirectory(p))
					Files.createDirectories(t);
				else
					Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}

	/** Copia un file di esempio nella cartella indicata dell'installazione. */
	public static File esempio(File dir, String nome, String cartella) throws IOException {
		File t = new File(dir, cartella + new File(nome).getName());
		Files.copy(new File("examples", nome).toPath(), t.toPath(), StandardCopyOption.REPLACE_EXISTING);
		return t;
	}
}
