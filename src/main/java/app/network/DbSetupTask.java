/*
 * Runs a one-pass schema check over the fourteen local tables on a background thread and then
 * signals the caller on the UI thread. Four parallel arrays drive it: tableColumns and
 * tableColumnTypes give each table's expected columns and their SQL types, while tableNames and
 * createStatements give its name and full create statement, all read at the same index.
 * doInBackground only adds what is absent: an existing table gains missing columns one by one, and
 * a missing table is created whole. onPostExecute then records the check in preferences and calls
 * completionListener. The caller must assign that listener and call execute after construction,
 * because the constructor does neither.
 */
package app.network;

import android.content.Context;
import android.os.AsyncTask;

import app.database.ServiceDatabase;
import app.callback.CompletionListener;

import com.TalneTec.IndianMusicPlayer.CustomClass.AppPreferences;

/**
 * Brings the local tables in line with the column lists below. Missing tables are created from
 * createStatements, and missing columns are added to existing tables. On completion it sets the check-db
 * preference and notifies the listener.
 */
public class DbSetupTask extends AsyncTask<Void, Void, Void> {

    /**
     * Kept only for the preference write in onPostExecute; the database helper receives the same
     * context in the constructor.
     */
    private Context appContext;
    /**
     * Public and never set by this class, so the caller must assign it before the task finishes.
     * onPostExecute calls it without a null check.
     */
    public CompletionListener completionListener;
    /**
     * Single helper used for every tableExists, columnExists, addColumn and executeSql call in
     * doInBackground, all made on the background thread.
     */
    private ServiceDatabase database;
    /* for movieTable Column*/

    private Object movieColumns[] = {"id",        /* 0 0 */
            "mid",                                /* 1 1 */
            "mrelesedate",                        /* 2 2 */
            "mname",                              /* 3 3 */
            "mactors",                            /* 4 4*/
            "mupdatedate",                        /* 5 5 */
            "mlocaldate",                         /* 6 6 */
            "mdescription",                       /* 7 7 */
            "mderctor",                           /* 8 8 */
            "mlanguage",                          /* 9 9*/
            "mcountry",                           /* 10 10 */
            "mawards",                            /* 11 11 */
            "mwriter",                            /* 12 12 */
            "mrated",                             /* 13 13 */
            "mruntime",                           /* 14 14 */
            "mgener",                             /* 15 15 */
            "mmetascore",                         /* 16 16 */
            "mimdbrating",                        /* 17 17 */
            "mimdbvotes",                         /* 18 18 */
            "mwikilink",                          /* 19 19 */
            "mdialogupdatedate",                  /* 20 20 */
    };
    /**
     * Pairs index by index with movieColumns: entry 0 types "id" and entry 1 types "mid", through
     * entry 20 for "mdialogupdatedate". The same array object is assigned to
     * searchMovieColumnTypes and oldMovieColumnTypes further down, so one edit here changes the
     * added-column types for tables 0, 1 and 2 together. These strings are used only when a column
     * is added to an existing table. A newly created table takes its types from its
     * createStatements entry instead.
     */
    private Object movieColumnTypes[] = {"integer primary key",             /* 0 0 */
            "integer unique",                                               /* 1 1 */
            "varchar",                                                      /* 2 2 */
            "varchar",                                                      /* 3 3 */
            "varchar",                                                      /* 4 4*/
            "varchar",                                                      /* 5 5 */
            "varchar",                                                      /* 6 6 */
            "varchar",                                                      /* 7 7 */
            "varchar",                                                      /* 8 8 */
            "varchar",                                                      /* 9 9*/
            "varchar",                                                      /* 10 10 */
            "varchar",                                                      /* 11 11 */
            "varchar",                                                      /* 12 12 */
            "varchar",                                                      /* 13 13 */
            "varchar",                                                      /* 14 14 */
            "varchar",                                                      /* 15 15 */
            "varchar",                                                      /* 16 16 */
            "varchar",                                                      /* 17 17 */
            "varchar",                                                      /* 18 18 */
            "varchar",                                                      /* 19 19 */
            "varchar",                                                      /* 20 20 */

    };
    /**
     * Holds the same 21 names as movieColumns but is a separate array, so editing one list leaves
     * the other unchanged. Its types come from the shared movieColumnTypes, so a name added here
     * without a matching type at the same index would index past that array.
     */
    private Object searchMovieColumns[] = {"id",        /* 0 0 */
            "mid",                                /* 1 1 */
            "mrelesedate",                        /* 2 2 */
            "mname",                              /* 3 3 */
            "mactors",                            /* 4 4*/
            "mupdatedate",                        /* 5 5 */
            "mlocaldate",                         /* 6 6 */
            "mdescription",                       /* 7 7 */
            "mderctor",                           /* 8 8 */
            "mlanguage",                          /* 9 9*/
            "mcountry",                           /* 10 10 */
            "mawards",                            /* 11 11 */
            "mwriter",                            /* 12 12 */
            "mrated",                             /* 13 13 */
            "mruntime",                           /* 14 14 */
            "mgener",                             /* 15 15 */
            "mmetascore",                         /* 16 16 */
            "mimdbrating",                        /* 17 17 */
            "mimdbvotes",                         /* 18 18 */
            "mwikilink",                          /* 19 19 */
            "mdialogupdatedate",                  /* 20 20 */
    };
    /**
     * Another separate copy of the 21 movie column names. It is checked against TBL_OLD_MOVIE and
     * typed through oldMovieColumnTypes, which is the movieColumnTypes array itself.
     */
    private Object oldMovieColumns[] = {"id",        /* 0 0 */
            "mid",                                /* 1 1 */
            "mrelesedate",                        /* 2 2 */
            "mname",                              /* 3 3 */
            "mactors",                            /* 4 4*/
            "mupdatedate",                        /* 5 5 */
            "mlocaldate",                         /* 6 6 */
            "mdescription",                       /* 7 7 */
            "mderctor",                           /* 8 8 */
            "mlanguage",                          /* 9 9*/
            "mcountry",                           /* 10 10 */
            "mawards",                            /* 11 11 */
            "mwriter",                            /* 12 12 */
            "mrated",                             /* 13 13 */
            "mruntime",                           /* 14 14 */
            "mgener",                             /* 15 15 */
            "mmetascore",                         /* 16 16 */
            "mimdbrating",                        /* 17 17 */
            "mimdbvotes",                         /* 18 18 */
            "mwikilink",                          /* 19 19 */
            "mdialogupdatedate",                  /* 20 20 */
    };

    /**
     * Sixteen names checked against TBL_SONG. The order here differs from the TBL_SONG create
     * statement, for example sname and srelesedate are swapped. That does no harm because columns
     * are looked up by name; the order only has to match songColumnTypes.
     */
    private Object songColumns[] = {"sid",        /* 0 0 */
            "smid",                               /* 1 1 */
            "srelesedate",                        /* 2 2 */
            "sname",                              /* 3 3 */
            "sartist",                            /* 4 4*/
            "slyrics",                            /* 5 5 */
            "slocaldate",                         /* 6 6 */
            "supdatedate",                        /* 7 7 */
            "ssongmodifydate",                    /* 8 8 */
            "sactorname",                         /* 9 9*/
            "slanguage",                          /* 10 10 */
            "smusic",                             /* 11 11 */
            "smoviename",                         /* 12 12 */
            "sisfavourite",                       /* 13 13 */
            "sistrending",                        /* 14 14 */
            "sviewcount",                         /* 15 15 */
    };
    /**
     * Holds only the first 13 song columns, so the upgrade loop never adds the favourite, trending
     * or view-count columns to an existing TBL_SHUFFLE_SONG. Its types come from
     * shuffleSongColumnTypes, which is indexed 0..12 only.
     */
    private Object shuffleSongColumns[] = {"sid",      /* 0 0 */
            "smid",                               /* 1 1 */
            "srelesedate",                        /* 2 2 */
            "sname",                              /* 3 3 */
            "sartist",                            /* 4 4*/
            "slyrics",                            /* 5 5 */
            "slocaldate",                         /* 6 6 */
            "supdatedate",                        /* 7 7 */
            "ssongmodifydate",                    /* 8 8 */
            "sactorname",                         /* 9 9*/
            "slanguage",                          /* 10 10 */
            "smusic",                             /* 11 11 */
            "smoviename",                         /* 12 12 */
    };
    /**
     * Sixteen types read at the same index as songColumns. Index 13 "sisfavourite" and 14
     * "sistrending" are boolean, and 15 "sviewcount" is integer. The same array also serves
     * shuffleSongColumns through shuffleSongColumnTypes, where indexes 13 to 15 are never reached.
     */
    private Object songColumnTypes[] = {"integer primary key",    /* 0 0 */
            "integer",                                             /* 1 1 */
            "varchar",                                            /* 2 2 */
            "varchar",                                            /* 3 3 */
            "varchar",                                            /* 4 4*/
            "varchar",                                            /* 5 5 */
            "varchar",                                            /* 6 6 */
            "varchar",                                            /* 7 7 */
            "varchar",                                            /* 8 8 */
            "varchar",                                            /* 9 9*/
            "varchar",                                            /* 10 10 */
            "varchar",                                            /* 11 11 */
            "varchar",                                            /* 12 12 */
            "boolean",                                            /* 13 13 */
            "boolean",                                            /* 14 14 */
            "integer",                                            /* 15 15 */

    };

    /**
     * Builds the helper only and does not start the task. The caller then sets completionListener
     * and calls execute, in that order, so the listener exists by the time onPostExecute runs.
     */
    public DbSetupTask(Context context) {
        // The helper is created here on the constructing thread, but all of its queries run later
        // in doInBackground.
        database = new ServiceDatabase(context);
        appContext = context;
    }

    /**
     * Tables are handled by index: tableColumns[i] holds the column names, tableColumnTypes[i] their types,
     * tableNames[i] the table name, and createStatements[i] the create statement. All four arrays must
     * keep the same length and order.
     */
    @Override
    protected Void doInBackground(Void... params) {
        // The single try covers every table. An exception from any table therefore stops the loop,
        // and the tables after it are left unchecked for this run.
        try {
            // Index i also selects tableNames, tableColumnTypes and createStatements. If any of
            // those arrays is shorter than tableColumns, the lookup throws and is caught below,
            // which ends the pass at that table.
            for (int i = 0; i < tableColumns.length; i++) {
                // An existing table is only extended. It is never dropped or recreated, and any
                // columns it has beyond the list stay in place.
                if (database.tableExists(tableNames[i])) {
                    // j also indexes tableColumnTypes[i], so every types array must be at least as
                    // long as its names array. Table 4 reads only 13 of 16 song types for this
                    // reason, while table 12 reads all 34 actor types.
                    for (int j = 0; j < tableColumns[i].length; j++) {
                        // Example: an existing TBL_SONG without "sviewcount" fails the check at
                        // i=3, j=15, and addColumn receives "TBL_SONG", "sviewcount" and
                        // "integer". Columns already present are skipped, so repeated runs add
                        // nothing new.
                        if (database.columnExists(tableNames[i], tableColumns[i][j].toString()) == false)
                            database.addColumn(tableNames[i], tableColumns[i][j].toString(), tableColumnTypes[i][j].toString());
                    }
                } else {
                    // A missing table is created whole from its statement, and the column loop is
                    // skipped for it. For example, TBL_SHUFFLE_SONG created here gets all sixteen
                    // columns from the statement, even though its upgrade list names only
                    // thirteen.
                    database.executeSql(createStatements[i]);
                }

            }
        } catch (Exception e) {
            // The failure is only printed. It is not rethrown and not passed to the listener, so
            // onPostExecute runs exactly as it does after a full pass.
            e.printStackTrace();

        }

        // The Void result carries nothing. Completion is reported through the preference and the
        // listener.
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // onPostExecute runs on the UI thread after doInBackground returns, including after a
        // caught exception.
        super.onPostExecute(aVoid);
        // Set to true on every completion, whether or not the loop reached the last table.
        AppPreferences.setCheckDb(appContext, true);
        // Called after the preference write, so a listener that reads the check-db flag sees it
        // already set.
        completionListener.onComplete();

    }

    /**
     * Field initializers run in declaration order. This alias and the two below it are assigned
     * after the arrays they point to and before tableColumnTypes reads them. Moving one below
     * tableColumnTypes would store null in that row.
     */
    private Object searchMovieColumnTypes[] = movieColumnTypes;
    /**
     * The same array object as movieColumnTypes, not a copy.
     */
    private Object oldMovieColumnTypes[] = movieColumnTypes;
    /**
     * Gives TBL_SHUFFLE_SONG the song types. Only indexes 0 to 12 are read, because
     * shuffleSongColumns has 13 names.
     */
    private Object shuffleSongColumnTypes[] = songColumnTypes;

/* for Seting Table Column*/
    private Object settingColumns[] = {"STID",        /* 0 0 */
            "STTIME",                               /* 1 1 */
    };
    /**
     * Two types for STID and STTIME, matching the TBL_SETTING create statement.
     */
    private Object settingColumnTypes[] = {"integer primary key",/* 0 0 */
            "varchar",                               /* 1 1 */
    };

/* for Player Table Column*/

    private Object playerColumns[] = {"PID",/* 0 0 */
            "PSID",                               /* 1 1 */
            "PSNAME",                               /* 2 2 */
            "PSPATH",                               /* 3 3 */
            "PSURL",                               /* 4 4 */
    };
    /**
     * The "integer unique" type on index 1 pairs with PSID. The create statement gives PSID the
     * same constraint.
     */
    private Object playerColumnTypes[] = {"integer primary key",/* 0 0 */
            "integer unique",                              /* 1 1 */
            "varchar",                              /* 2 2 */
            "varchar",                              /* 3 3 */
            "varchar",                              /* 4 4 */

    };

/* for Recent_Search Table Column*/

    private Object recentSearchColumns[] = {"RSID",        /* 0 0 */
            "rsitemname",                               /* 1 1 */
            "rsitemtype",                               /* 2 2 */
    };
    /**
     * Three types pairing with RSID, rsitemname and rsitemtype. Only the id is not varchar.
     */
    private Object recentSearchColumnTypes[] = {"integer primary key",/* 0 0 */
            "varchar",                               /* 1 1 */
            "varchar",                               /* 2 2 */
    };

/* for Dialogues Table Column*/

    private Object dialogueColumns[] = {"DID",        /* 0 0 */
            "DMID",                                   /* 1 1 */
            "DMNAME",                                 /* 2 2 */
            "DHINDI",                                 /* 3 3 */
            "DENGLISH",                               /* 4 4 */
            "DSTAR",                                  /* 5 5 */
            "DUPDATEDATE",                            /* 6 6 */
            "DCATEGORY",                              /* 7 7 */
            "D_RELEASE_DATE",                         /* 8 8 */
    };
    /**
     * Nine types for the dialogue columns. The list puts DCATEGORY before D_RELEASE_DATE while the
     * create statement reverses them, which is harmless because both are varchar and lookup is by
     * name.
     */
    private Object dialogueColumnTypes[] = {"integer primary key",     /* 0 0 */
            "integer",                                 /* 1 1 */
            "varchar",                                 /* 2 2 */
            "varchar",                                 /* 3 3 */
            "varchar",                                 /* 4 4 */
            "varchar",                                 /* 5 5 */
            "varchar",                                 /* 6 6 */
            "varchar",                                 /* 7 7 */
            "varchar",                                 /* 8 8 */
    };
/* for More Application Table Column*/

    private Object moreAppColumns[] = {"MA_ID",                /* 0 0 */
            "MA_ASSIGN_PACKAGE",                   /* 1 1 */
            "MA_APP_NAME",                         /* 2 2 */
            "MA_APP_PACKAGE",                      /* 3 3 */
            "MA_APP_LINK",                         /* 4 4 */
            "MA_APP_ICON",                         /* 5 5 */
            "MA_PRIORITY_ID",                      /* 6 6 */
            "MA_DESCRIPTION",                      /* 7 7 */
            "MA_ENTRY_DATE",                       /* 8 8 */
    };
    /**
     * All varchar except the primary key, including MA_PRIORITY_ID and MA_ENTRY_DATE, which
     * matches the TBL_MORE_APP create statement.
     */
    private Object moreAppColumnTypes[] = {"integer primary key",     /* 0 0 */
            "varchar",                             /* 1 1 */
            "varchar",                             /* 2 2*/
            "varchar",                             /* 3 3 */
            "varchar",                             /* 4 4 */
            "varchar",                             /* 5 5 */
            "varchar",                             /* 6 6 */
            "varchar",                             /* 7 7 */
            "varchar",                             /* 8 8 */

    };
    /**
     * Same 21 names as the movie lists, kept as a separate array for TBL_MOVIE_BY_YEAR and typed
     * by movieByYearColumnTypes.
     */
    private Object movieByYearColumns[] = {
            "id",/* 0 0 */
            "mid",                               /* 1 1 */
            "mrelesedate",                          /* 2 2 */
            "mname",                                   /* 3 3 */
            "mactors",                        /* 4 4*/
            "mupdatedate",                      /* 5 5 */
            "mlocaldate",                       /* 6 6 */
            "mdescription",              /* 7 7 */
            "mderctor",                             /* 8 8 */
            "mlanguage",                              /* 9 9*/
            "mcountry",                               /* 10 10 */
            "mawards",     /* 11 11 */
            "mwriter",                                 /* 12 12 */
            "mrated",                              /* 13 13 */
            "mruntime",                               /* 14 14 */
            "mgener",                              /* 15 15 */
            "mmetascore",                               /* 16 16 */
            "mimdbrating",                                 /* 17 17 */
            "mimdbvotes",                                 /* 18 18 */
            "mwikilink",                                 /* 19 19 */
            "mdialogupdatedate",                                 /* 20 20 */
    };

    /**
     * Twenty-one entries. The last one, with no index comment, pairs with "mdialogupdatedate" at
     * index 20.
     */
    private Object movieByYearColumnTypes[] = {
            "integer primary key",/* 0 0 */
            "integer unique",                               /* 1 1 */
            "varchar",                               /* 2 2 */
            "varchar",                                  /* 3 3 */
            "varchar",                            /* 4 4*/
            "varchar",                              /* 5 5 */
            "varchar",                             /* 6 6 */
            "varchar",                         /* 7 7 */
            "varchar",                           /* 8 8 */
            "varchar",                                /* 9 9*/
            "varchar",                                  /* 10 10 */
            "varchar",    /* 11 11 */
            "varchar",                                    /* 12 12 */
            "varchar",                                 /* 13 13 */
            "varchar",                                  /* 14 14 */
            "varchar",                                 /* 15 15 */
            "varchar",                                  /* 16 16 */
            "varchar",                                    /* 17 17 */
            "varchar",                                    /* 18 18 */
            "varchar",                                 /* 19 19 */
            "varchar",
    };

    // For Actor Profile table column
    private Object actorColumns[] = {
            "ACTOR_ID",/* 0 0 */
            "ACTOR_NAME",                               /* 1 1 */
            "ACTOR_IMAGE",                          /* 2 2 */
            "ACTOR_TYPE",                                   /* 3 3 */
            "GENDER",                        /* 4 4*/
            "BIOGRAPHY",                      /* 5 5 */
            "WIKI_LINK",                       /* 6 6 */
            "BIRTH_NAME",              /* 7 7 */
            "NICK_NAME",                             /* 8 8 */
            "DATE_OF_BIRTH",                              /* 9 9*/
            "PLACE_OF_BIRTH",                               /* 10 10 */
            "HEIGHT",     /* 11 11 */
            "WEIGHT",                                 /* 12 12 */
            "ZODIAC_SIGN",                              /* 13 13 */
            "FATHER_NAME",                               /* 14 14 */
            "MOTHER_NAME",                              /* 15 15 */
            "SISTER_NAME",                               /* 16 16 */
            "BROTHER_NAME",                                 /* 17 17 */
            "OCCUPATION",                                 /* 18 18 */
            "NATIONALITY",                                 /* 19 19 */
            "DEBUT_MOVIE",                                 /* 20 20 */
            "RESIDENCE",                                 /* 21 21 */
            "HAIR_COLOR",                                 /* 22 22 */
            "EYE_COLOR",                                 /* 23 23 */
            "MARITAL_STATUS",                                 /* 24 24 */
            "RELIGION",                                 /* 25 25 */
            "EDUCATION",                                 /* 26 26 */
            "SPOUSE_NAME",                                 /* 27 27 */
            "CHILDREN",                                 /* 28 28 */
            "OTHER",                                 /* 29 29 */
            "DESCRIPTION",                                 /* 30 30 */
            "DEATH_DATE",                                 /* 31 31 */
            "MODIFIED_DATE",                                 /* 32 32 */
            "ENTRY_DATE",                                 /* 33 33 */
    };

    /**
     * Thirty-four types used for both the actor table and the singer table. Both name lists have
     * 34 entries, so each index up to 33 exists for either list.
     */
    private Object actorColumnTypes[] = {
            "integer primary key",/* 0 0 */
            "varchar",                               /* 1 1 */
            "varchar",                               /* 2 2 */
            "varchar",                                  /* 3 3 */
            "varchar",                            /* 4 4*/
            "varchar",                              /* 5 5 */
            "varchar",                             /* 6 6 */
            "varchar",                         /* 7 7 */
            "varchar",                           /* 8 8 */
            "varchar",                                /* 9 9*/
            "varchar",                                  /* 10 10 */
            "varchar",    /* 11 11 */
            "varchar",                                    /* 12 12 */
            "varchar",                                 /* 13 13 */
            "varchar",                                  /* 14 14 */
            "varchar",                                 /* 15 15 */
            "varchar",                                  /* 16 16 */
            "varchar",                                    /* 17 17 */
            "varchar",                                    /* 18 18 */
            "varchar",                                 /* 19 19 */
            "varchar",                                   /* 20 20 */
            "varchar",                              /* 21 21 */
            "varchar", /* 22 22 */
            "varchar",  /* 23 23 */
            "varchar", /* 24 24 */
            "varchar",  /* 25 25 */
            "varchar",  /* 26 26 */
            "varchar",  /* 27 27 */
            "varchar",  /* 28 28 */
            "varchar",  /* 29 29 */
            "varchar",  /* 30 30 */
            "varchar",  /* 31 31 */
            "varchar",  /* 32 32 */
            "varchar",  /* 33 33 */
    };


    // For Singer Profile table column
    private Object singerColumns[] = {
            "SINGER_ID",/* 0 0 */
            "SINGER_NAME",                               /* 1 1 */
            "SINGER_IMAGE",                          /* 2 2 */
            "ACTOR_TYPE",                                   /* 3 3 */
            "GENDER",                        /* 4 4*/
            "BIOGRAPHY",                      /* 5 5 */
            "WIKI_LINK",                       /* 6 6 */
            "BIRTH_NAME",              /* 7 7 */
            "NICK_NAME",                             /* 8 8 */
            "DATE_OF_BIRTH",                              /* 9 9*/
            "PLACE_OF_BIRTH",                               /* 10 10 */
            "HEIGHT",     /* 11 11 */
            "WEIGHT",                                 /* 12 12 */
            "ZODIAC_SIGN",                              /* 13 13 */
            "FATHER_NAME",                               /* 14 14 */
            "MOTHER_NAME",                              /* 15 15 */
            "SISTER_NAME",                               /* 16 16 */
            "BROTHER_NAME",                                 /* 17 17 */
            "OCCUPATION",                                 /* 18 18 */
            "NATIONALITY",                                 /* 19 19 */
            "DEBUT_MOVIE",                                 /* 20 20 */
            "RESIDENCE",                                 /* 21 21 */
            "HAIR_COLOR",                                 /* 22 22 */
            "EYE_COLOR",                                 /* 23 23 */
            "MARITAL_STATUS",                                 /* 24 24 */
            "RELIGION",                                 /* 25 25 */
            "EDUCATION",                                 /* 26 26 */
            "SPOUSE_NAME",                                 /* 27 27 */
            "CHILDREN",                                 /* 28 28 */
            "OTHER",                                 /* 29 29 */
            "DESCRIPTION",                                 /* 30 30 */
            "DEATH_DATE",                                 /* 31 31 */
            "MODIFIED_DATE",                                 /* 32 32 */
            "ENTRY_DATE",                                 /* 33 33 */
    };

    // For ALL_NAME table column
    private Object allNameColumns[] = {
            "ID",/* 0 0 */
            "NAME",                               /* 1 1 */
            "SONG_COUNT",                          /* 2 2 */
            "MOVIE_COUNT",                                   /* 3 3 */
            "DIALOGUES_COUNT",                        /* 4 4*/
            "FIRST_MOVIE",                      /* 5 5 */
            "LAST_MOVIE",                       /* 6 6 */
            "ENTRY_DATE",              /* 7 7 */
            "MODIFIED_DATE",                             /* 8 8 */
            "TYPE",                              /* 9 9*/
    };

    /**
     * ID here is a plain integer, not a primary key, which matches the TBL_ALL_NAME create
     * statement. The three count columns at 2, 3 and 4 are integer and the rest are varchar.
     */
    private Object allNameColumnTypes[] = {
            "integer",/* 0 0 */
            "varchar",                               /* 1 1 */
            "integer",                               /* 2 2 */
            "integer",                                  /* 3 3 */
            "integer",                            /* 4 4*/
            "varchar",                              /* 5 5 */
            "varchar",                             /* 6 6 */
            "varchar",                         /* 7 7 */
            "varchar",                           /* 8 8 */
            "varchar",                                /* 9 9*/
    };

    /**
     * Position in this array is the table index. Reordering it means reordering tableColumnTypes,
     * tableNames and createStatements the same way.
     */
    private Object tableColumns[][] = {
            movieColumns,/*0*/
            searchMovieColumns,/*1*/
            oldMovieColumns,/*2*/
            songColumns,/*3-> TABLE_SONG*/
            shuffleSongColumns,/*4-> TABLE_SHUFFLE_SONG */
            settingColumns,/*5*/
            playerColumns,/*6*/
            recentSearchColumns,/*7*/
            dialogueColumns,/*8*/
            moreAppColumns,/*9*/
            movieByYearColumns,/*10*/
            actorColumns,/*11*/
            singerColumns,/*12*/
            allNameColumns,/*13*/
    };
    /**
     * Row i must line up with row i of tableColumns. Each row must also be at least as long, since
     * doInBackground reads it with the same j.
     */
    private Object tableColumnTypes[][] = {
            movieColumnTypes,     /*0*/
            searchMovieColumnTypes, /*1*/
            oldMovieColumnTypes,  /*2*/
            songColumnTypes,/*3-> TABLE_SONG*/
            shuffleSongColumnTypes,/*4->TABLE_SHUFFLE_SONG*/
            settingColumnTypes,
            playerColumnTypes,
            recentSearchColumnTypes,
            dialogueColumnTypes,
            moreAppColumnTypes,
            movieByYearColumnTypes,
            actorColumnTypes,
            actorColumnTypes,/*12-> singer profile shares the actor column types*/
            allNameColumnTypes,

    };

    /**
     * These names must match the names inside the corresponding createStatements entries, or a table
     * is created under one name and checked under another.
     */
    private String tableNames[] = {
            "TBL_MOVIE",/*0*/
            "TBL_SEARCH_MOVIE",/*MOVIE COPY*/
            "TBL_OLD_MOVIE",/*MOVIE ALT*/
            "TBL_SONG",/*3*/
            "TBL_SHUFFLE_SONG",/*4 -> TABLE_SHUFFLE_SONG*/
            "TBL_SETTING",/*5*/
            "TBL_PLAYER",/*6*/
            "TBL_RECENT_SEARCH",/*7*/
            "TBL_DIALOGUES",/*8*/
            "TBL_MORE_APP",/*9*/
            "TBL_MOVIE_BY_YEAR",
            "TBL_ACTOR_PROFILE",
            "TBL_SINGER_PROFILE",
            "TBL_ALL_NAME",
    };
    /**
     * Each statement runs only when its table is absent, and it defines that table's full schema
     * at creation. Its column order does not need to match the name lists, but its table name must
     * match tableNames at the same index.
     */
    private String createStatements[] = {
            "create table TBL_MOVIE( id integer primary key, mid integer unique , mrelesedate varchar, mname varchar, mactors varchar, mupdatedate varchar, mlocaldate varchar, mdescription varchar," +
                    " mderctor varchar, mlanguage varchar, mcountry varchar, mawards varchar, mwriter varchar, mrated varchar, mruntime varchar, mgener varchar, mmetascore varchar, mimdbrating varchar," +
                    " mimdbvotes varchar, mdialogupdatedate varchar, mwikilink varchar );",
            "create table TBL_SEARCH_MOVIE( id integer primary key, mid integer unique , mrelesedate varchar, mname varchar, mactors varchar, mupdatedate varchar, mlocaldate varchar, mdescription varchar," +
                    " mderctor varchar, mlanguage varchar, mcountry varchar, mawards varchar, mwriter varchar, mrated varchar, mruntime varchar, mgener varchar, mmetascore varchar, mimdbrating varchar," +
                    " mimdbvotes varchar, mdialogupdatedate varchar, mwikilink varchar );",
            "create table TBL_OLD_MOVIE( id integer primary key, mid integer unique , mrelesedate varchar, mname varchar, mactors varchar, mupdatedate varchar, mlocaldate varchar, mdescription varchar," +
                    " mderctor varchar, mlanguage varchar, mcountry varchar, mawards varchar, mwriter varchar, mrated varchar, mruntime varchar, mgener varchar, mmetascore varchar, mimdbrating varchar," +
                    " mimdbvotes varchar, mdialogupdatedate varchar, mwikilink varchar );",
            "create table TBL_SONG( sid integer primary key, smid integer, sname varchar, srelesedate varchar, sartist varchar, slyrics varchar, slocaldate varchar, supdatedate varchar," +
                    " ssongmodifydate varchar, slanguage varchar, smusic varchar, sisfavourite boolean, sistrending boolean, sactorname varchar, sviewcount integer, smoviename varchar );",
            "create table TBL_SHUFFLE_SONG( sid integer primary key, smid integer, sname varchar, srelesedate varchar, sartist varchar, slyrics varchar, slocaldate varchar, supdatedate varchar," +
                    " ssongmodifydate varchar, slanguage varchar, smusic varchar, sisfavourite boolean, sistrending boolean, sactorname varchar, sviewcount integer, smoviename varchar );",
            "create table TBL_SETTING( STID integer primary key, STTIME varchar  );",
            "create table TBL_PLAYER(PID integer primary key, PSID integer unique, PSNAME varchar,  PSPATH varchar,  PSURL varchar );",
            "create table TBL_RECENT_SEARCH ( RSID integer primary key, rsitemname varchar , rsitemtype varchar );",
            "create table TBL_DIALOGUES(DID integer primary key, DMID integer, DMNAME varchar, DHINDI varchar, DENGLISH varchar, DSTAR varchar, DUPDATEDATE varchar, D_RELEASE_DATE varchar, DCATEGORY varchar );",
            "create table TBL_MORE_APP ( MA_ID integer primary key, MA_ASSIGN_PACKAGE varchar, MA_APP_NAME varchar, MA_APP_PACKAGE varchar, MA_APP_LINK varchar, MA_APP_ICON varchar, MA_PRIORITY_ID varchar, MA_DESCRIPTION varchar, MA_ENTRY_DATE varchar );",
            "create table TBL_MOVIE_BY_YEAR( id integer primary key, mid integer unique , mrelesedate varchar, mname varchar, mactors varchar, mupdatedate varchar, mlocaldate varchar, mdescription varchar," +
                    " mderctor varchar, mlanguage varchar, mcountry varchar, mawards varchar, mwriter varchar, mrated varchar, mruntime varchar, mgener varchar, mmetascore varchar, mimdbrating varchar," +
                    " mimdbvotes varchar, mdialogupdatedate varchar, mwikilink varchar );",
            "create table TBL_ACTOR_PROFILE ( ACTOR_ID integer primary key, ACTOR_NAME varchar, ACTOR_IMAGE varchar, ACTOR_TYPE varchar, GENDER varchar, BIOGRAPHY varchar, WIKI_LINK varchar" +
                    ", BIRTH_NAME varchar," +
                    " NICK_NAME varchar, DATE_OF_BIRTH varchar, PLACE_OF_BIRTH varchar, HEIGHT varchar, WEIGHT varchar, ZODIAC_SIGN varchar, FATHER_NAME varchar, MOTHER_NAME varchar," +
                    " SISTER_NAME varchar, BROTHER_NAME varchar, OCCUPATION varchar, NATIONALITY varchar, DEBUT_MOVIE varchar, RESIDENCE varchar, HAIR_COLOR varchar, EYE_COLOR varchar," +
                    " MARITAL_STATUS varchar, RELIGION varchar, EDUCATION varchar, SPOUSE_NAME varchar, CHILDREN varchar, OTHER varchar, DESCRIPTION varchar, DEATH_DATE varchar," +
                    " MODIFIED_DATE varchar, ENTRY_DATE varchar );",
            "create table TBL_SINGER_PROFILE ( SINGER_ID integer primary key,  SINGER_NAME varchar, SINGER_IMAGE varchar, ACTOR_TYPE varchar, GENDER varchar, BIOGRAPHY varchar, WIKI_LINK varchar" +
                    ", BIRTH_NAME varchar," +
                    " NICK_NAME varchar, DATE_OF_BIRTH varchar, PLACE_OF_BIRTH varchar, HEIGHT varchar, WEIGHT varchar, ZODIAC_SIGN varchar, FATHER_NAME varchar, MOTHER_NAME varchar," +
                    " SISTER_NAME varchar, BROTHER_NAME varchar, OCCUPATION varchar, NATIONALITY varchar, DEBUT_MOVIE varchar, RESIDENCE varchar, HAIR_COLOR varchar, EYE_COLOR varchar," +
                    " MARITAL_STATUS varchar, RELIGION varchar, EDUCATION varchar, SPOUSE_NAME varchar, CHILDREN varchar, OTHER varchar, DESCRIPTION varchar, DEATH_DATE varchar," +
                    " MODIFIED_DATE varchar, ENTRY_DATE varchar );",
            "create table TBL_ALL_NAME ( ID integer, NAME varchar, SONG_COUNT  integer, MOVIE_COUNT integer, DIALOGUES_COUNT integer, FIRST_MOVIE varchar, LAST_MOVIE varchar," +
                    " ENTRY_DATE varchar, TYPE varchar, MODIFIED_DATE varchar );",


    };


}
